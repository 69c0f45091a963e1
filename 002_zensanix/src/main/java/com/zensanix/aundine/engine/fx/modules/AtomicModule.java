package com.zensanix.aundine.engine.fx.modules;

import com.zensanix.aundine.core.plugin.Command;
import com.zensanix.aundine.core.plugin.ModuleDescriptor;
import com.zensanix.aundine.core.plugin.ModuleFlags;
import com.zensanix.aundine.core.plugin.ModuleKind;
import com.zensanix.aundine.core.plugin.params.ParameterSpec;
import com.zensanix.aundine.core.plugin.params.ParameterValue;
import com.zensanix.aundine.core.plugin.values.Cell;
import com.zensanix.aundine.engine.system.AudioSystem;
import com.zensanix.aundine.engine.system.SystemEvent;
import com.zensanix.aundine.engine.system.io.IoConfiguration;
import com.zensanix.aundine.engine.fx.supermodules.Configurable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Caches sample rate and duration from the current AudioSystem. They are refreshed on every system
 * event before that event's handlers run.
 */
public abstract class AtomicModule implements AudioModule {

    private AudioSystem audioInfo;
    private double sampleDuration;
    private double sampleRate;

    protected Collection parameterList = new ArrayList<>();
    protected Map eventHandlers = new HashMap<>();

    private ModuleDescriptor descriptor;
    protected IoConfiguration ioConfig = new IoConfiguration(1);

    public AtomicModule(AudioSystem audioInfo) {
        updateAudioInfo(audioInfo);
    }

    private void updateAudioInfo(AudioSystem audioInfo) {
        this.audioInfo = audioInfo;

        sampleRate = audioInfo.getSampleRate();
        // 48000 Hz gives about 2.083e-5 s. A zero rate gives Infinity through double division.
        sampleDuration = 1.0 / audioInfo.getSampleRate();
    }

    public AudioSystem audioSystem() {
        return audioInfo;
    }

    protected double getSampleRate() {
        return sampleRate;
    }

    protected double getSampleDuration() {
        return sampleDuration;
    }

    protected void initDescriptor(String name, String originalName, String description, ModuleKind kind, ModuleFlags flags) {
        descriptor = new ModuleDescriptor(name, originalName, description, kind, flags);
    }

    @Override
    public ModuleDescriptor descriptor() {
        return descriptor;
    }

    @Override
    public Collection parameters() {
        return parameterList;
    }

    public Configurable configure() {
        return null;
    }

    @Override
    public void processSystemEvent(SystemEvent id, AudioSystem info) {
        // Done before the handlers run, so they read the new rate.
        updateAudioInfo(info);

        // Handlers run in registration order; an event with none registered only updates the
        // cached audio info.
        if (eventHandlers.containsKey(id)) {
            for (Command cmd : (List<Command>) eventHandlers.get(id)) {
                cmd.execute();
            }
        }
    }

    public ParameterSpec addParameter(ParameterSpec param) {
        return addParameterWithValue(param, (Cell) null);
    }

    /**
     * A null value keeps the spec's current value. The list does not reject a spec added twice.
     */
    protected ParameterSpec addParameterWithValue(ParameterSpec param, Cell value) {
        if (value != null) {
            param.setValue(value);
        }

        parameterList.add(param);

        return param;
    }

    public void attachTask(ParameterSpec param, Command task) {
        param.attachTask(task);
    }

    /**
     * Reaches only parameters already in the list; a parameter added later gets no task.
     */
    protected void attachTaskToAll(Command task) {
        for (ParameterSpec p : (Collection<ParameterSpec>) parameterList) {
            p.attachTask(task);
        }
    }

    protected void prepareParameters() {
        // Call after all parameters are added, so every change re-runs prepare.
        attachTaskToAll(this::prepare);
    }

    protected void registerEventHandler(SystemEvent id, Command handler) {
        if (!eventHandlers.containsKey(id)) {
            eventHandlers.put(id, new ArrayList<>());
        }

        ((List) eventHandlers.get(id)).add(handler);
    }

    protected void onSampleRateChanged(Command handler) {
        registerEventHandler(SystemEvent.SAMPLE_RATE_CHANGED, handler);
    }

    protected void prepareOnSampleRateChange() {
        // prepare runs again on every sample rate change, after the cached rate is updated.
        onSampleRateChanged(this::prepare);
    }

    /**
     * Throws IllegalArgumentException if the value is not a Double.
     */
    protected double getDoubleValue(ParameterValue param) {
        return (Double) getValue(param, Double.class);
    }

    @Override
    public void run() {
        //default implementation
    }

    @Override
    public void stop() {
        //default implementation
    }

    @Override
    public void reset() {
        //default implementation
    }

    @Override
    public IoConfiguration ioConfiguration() {
        return ioConfig;
    }

    /**
     * Subclasses of type are accepted. The parameter must hold a non-null value.
     */
    private Object getValue(ParameterValue param, Class type) {
        Object value = param.getValue();

        if (type.isAssignableFrom(value.getClass())) {
            return value;
        }

        throw new IllegalArgumentException("Current parameter is not " + "contain " + type.getCanonicalName() + " value.");
    }

}
