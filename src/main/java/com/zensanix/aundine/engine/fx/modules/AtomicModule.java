/*
 * Base for single audio modules: it caches the host sample rate and its reciprocal, keeps the
 * module's parameter list and descriptor, and runs callbacks registered per system event.
 * Subclasses register parameters through addMappedParameter or one of its aliases, and hook
 * callbacks either onto parameters or onto system events. processSystemEvent refreshes the cached
 * rate before running an event's callbacks, so a callback such as the prepare listener reads the
 * new rate. The lifecycle methods run, stop and reset are empty here for subclasses to extend, and
 * ioConfig starts as an IoConfiguration built with 1.
 */
package com.zensanix.aundine.engine.fx.modules;

import com.zensanix.aundine.callbacks.Callback;
import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.callbacks.Vendor;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.common.callbacks.parameters.AbstractParameter;
import com.zensanix.aundine.common.callbacks.parameters.Parameter;
import com.zensanix.aundine.engine.fx.supermodules.Configurable;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.host.SystemEvent;
import com.zensanix.aundine.engine.system.config.IoConfiguration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AtomicModule implements AudioModule {

    /**
     * Host system last passed in; replaced on every system event, so audioSystem() returns the
     * most recent one.
     */
    private AudioSystem system;
    /**
     * Reciprocal of sampleRate, the length of one sample, e.g. 1/48000 ≈ 2.08e-5; always set
     * together with sampleRate so the two agree.
     */
    private double inverseSampleRate;
    private double sampleRate;

    /**
     * Parameter objects in registration order; parameters() returns this same instance, so callers
     * see later additions.
     */
    protected Collection parameterList = new ArrayList();
    /**
     * Maps a SystemEvent to a List of Callback; each list is created on first use by
     * addListener(SystemEvent, Callback) and runs in insertion order.
     */
    protected Map listeners = new HashMap();

    private PluginDescriptor moduleDescriptor;
    protected IoConfiguration ioConfig = new IoConfiguration(1);

    /**
     * The rate is read at once, so the system must already report its sample rate when the module
     * is built.
     */
    public AtomicModule(AudioSystem system) {
        updateSampleRate(system);
    }

    private void updateSampleRate(AudioSystem system) {
        this.system = system;
        this.sampleRate = system.getSampleRate();
        // A zero rate gives Infinity rather than an exception, since 1.0 makes this a
        // floating-point division.
        this.inverseSampleRate = 1.0 / system.getSampleRate();
    }

    public AudioSystem audioSystem() {
        return system;
    }

    protected double getSampleRate() {
        return sampleRate;
    }

    protected double getInverseSampleRate() {
        return inverseSampleRate;
    }

    /**
     * The descriptor stays null until a subclass calls this.
     */
    protected void setDescriptor(String categoryName, String pluginName, String pluginDescription,
        Vendor vendor, ParamRange paramRange) {
        this.moduleDescriptor = new PluginDescriptor(categoryName, pluginName, pluginDescription,
            vendor, paramRange);
    }

    @Override
    public PluginDescriptor descriptor() {
        return moduleDescriptor;
    }

    @Override
    public Collection parameters() {
        return parameterList;
    }

    /**
     * Returns null here; BaseSuperModule overrides it to return its configurator.
     */
    public Configurable configure() {
        return null;
    }

    @Override
    public void processSystemEvent(SystemEvent event, AudioSystem system) {
        // The rate is refreshed on every event, not only SAMPLE_RATE_CHANGED, and before the
        // callbacks so they read the new values.
        updateSampleRate(system);
        if (this.listeners.containsKey(event)) {
            // Callbacks run synchronously in the order they were added; events with no list do
            // nothing.
            for (Callback item : (List<Callback>) this.listeners.get(event)) {
                item.execute();
            }
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public IoConfiguration ioConfiguration() {
        return this.ioConfig;
    }

    @Override
    public void run() {
    }

    @Override
    public void stop() {
    }

    public Parameter addParameter(Parameter parameter) {
        return addMappedParameter(parameter, (Value)null);
    }

    /**
     * A null initialValue leaves the parameter's current value as it is; duplicates are not
     * checked, so adding one parameter twice lists it twice.
     */
    protected Parameter addMappedParameter(Parameter parameter, Value initialValue) {
        if (initialValue != null)
            parameter.setValue(initialValue);

        this.parameterList.add(parameter);
        return parameter;
    }

    /**
     * The callback is attached to the parameter itself and is not recorded in this module.
     */
    public void bindParameter(Parameter parameter, Callback parameterListener) {
        parameter.addListener(parameterListener);
    }

    /**
     * Same as bindParameter: the callback runs when the parameter changes.
     */
    protected void addListener(Parameter parameter, Callback parameterListener) {
        bindParameter(parameter, parameterListener);
    }

    /**
     * Only parameters already in parameterList at call time get the callback; ones added later do
     * not.
     */
    protected void bindToAllParameters(Callback parameterListener) {
        for (Parameter parameter : (Collection<Parameter>) this.parameterList) {
            parameter.addListener(parameterListener);
        }
    }

    /**
     * Any change to a registered parameter then calls prepare(), so call this after all parameters
     * are added.
     */
    protected void addPrepareToParameters() {
        bindToAllParameters(new ParameterPrepareListener(this));
    }

    /**
     * The same callback added twice is stored twice and runs twice per event.
     */
    protected void addListener(SystemEvent event, Callback listener) {
        if (!this.listeners.containsKey(event)) {
            this.listeners.put(event, new ArrayList());
        }
        ((List)this.listeners.get(event)).add(listener);
    }

    protected void addSampleRateListener(Callback listener) {
        addListener(SystemEvent.SAMPLE_RATE_CHANGED, listener);
    }

    /**
     * On SAMPLE_RATE_CHANGED this calls prepare(), after processSystemEvent has already stored the
     * new rate.
     */
    protected void addPrepareOnSampleRateChange() {
        addSampleRateListener(new SampleRateChangeListener(this));
    }

    /**
     * isAssignableFrom accepts the exact class or a subclass of it; the value's runtime class is
     * checked, not the parameter's declared type.
     */
    private Object getParameterAs(AbstractParameter parameter, Class type) {
        Object value = parameter.getCurrentValue();
        if (type.isAssignableFrom(value.getClass())) {
            return value;
        }
        throw new IllegalArgumentException("Current parameter is not contain " +
            type.getCanonicalName() + " value.");
    }

    protected double getParameterValue(AbstractParameter parameter) {
        // The value must already be a Double; an Integer value, for instance, is rejected with
        // IllegalArgumentException rather than converted.
        return (Double) getParameterAs(parameter, Double.class);
    }

    /*
     * The same members under the names that other modules call them by.
     */

    protected double getSampleDuration() {
        return getInverseSampleRate();
    }

    protected Parameter addParameterWithValue(Parameter param, Value value) {
        return addMappedParameter(param, value);
    }

    protected Parameter registerParameter(Parameter param, Value value) {
        return addMappedParameter(param, value);
    }

    protected Parameter setDefault(Parameter param, Value value) {
        return addMappedParameter(param, value);
    }

    protected Parameter addBinding(Parameter param, Value value) {
        return addMappedParameter(param, value);
    }

    public void attachTask(Parameter param, Callback task) {
        bindParameter(param, task);
    }

    protected void onParameterChange(Parameter param, Callback task) {
        bindParameter(param, task);
    }

    protected void onChange(Parameter param, Callback task) {
        bindParameter(param, task);
    }

    protected void addBinding(Parameter param, Callback task) {
        bindParameter(param, task);
    }

    protected void prepareOnSampleRateChange() {
        addPrepareOnSampleRateChange();
    }

    protected double getDoubleValue(AbstractParameter param) {
        return getParameterValue(param);
    }

    protected double valueOf(AbstractParameter param) {
        return getParameterValue(param);
    }

    protected double getValue(AbstractParameter param) {
        return getParameterValue(param);
    }
}
