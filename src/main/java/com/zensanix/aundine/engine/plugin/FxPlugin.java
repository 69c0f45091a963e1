/*
 * Plugin base that drives one Effect: audio, reset, the lifecycle calls and system events are
 * passed to it, and plugin parameters are routed to its named module parameters. createEffect must
 * run first, because the other methods and createBinding all use the effect. Subclasses add plugin
 * parameters and bind each one to one or more module parameters through createBinding.
 * setParameter then pushes host values through the stored mappings in applyParameter. The handles
 * map, filled by ParamLink.register, gives ParamHandle the mapping it needs for program defaults.
 */
package com.zensanix.aundine.engine.plugin;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.common.callbacks.parameters.GuardedParameter;
import com.zensanix.aundine.engine.fx.effect.Effect;
import com.zensanix.aundine.engine.fx.effect.EffectHost;
import com.zensanix.aundine.engine.fx.effect.ParameterSink;
import com.zensanix.aundine.engine.fx.effect.ScaledModuleManager;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.host.SystemEvent;
import com.zensanix.aundine.engine.parameters.ParameterDescriptor;
import com.zensanix.aundine.engine.parameters.PluginParameter;
import com.zensanix.aundine.engine.mappings.ThresholdMapping;
import com.zensanix.aundine.engine.mappings.ValueMapping;
import com.zensanix.aundine.engine.valuedisplay.ValueFormatter;
import com.zensanix.aundine.engine.program.PlugType;
import com.zensanix.aundine.engine.program.Program;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class FxPlugin extends BasePlugin {
    /**
     * Maps a plugin parameter number to the list of ParameterDescriptors bound to it, so one
     * number can drive several module parameters.
     */
    private final Map bindings;
    private Effect effect;
    /**
     * -1 means no stereo switch was added; addStereoSwitch stores its parameter id here, and
     * activate only tests it against -1.
     */
    private int stereoIndex;
    final Map handles;

    public FxPlugin(AudioSystem processor) {
        super(processor);
        this.bindings = new HashMap();
        this.handles = new HashMap();
        this.stereoIndex = -1;
    }

    @Override
    public void process(double[][] input, double[][] output, int length) {
        this.effect.process(input, output, length);
    }

    @Override
    public void reset() {
        this.effect.reset();
    }

    @Override
    public void release() {
        this.effect.prepare();
        // The effect is prepared before the base release runs.
        super.release();
    }

    @Override
    public void activate() {
        if (this.stereoIndex != -1) {
            // Match the host's channel count to the effect's stereo setting.
            boolean res = (Boolean) ((GuardedParameter) this.effect.getParameter("is_stereo")).getValue2().getValue();
            // true gives setNumIO(2, 2) and false gives setNumIO(1, 1); the key read is always
            // "is_stereo", whatever module parameter was given to addStereoSwitch.
            this.host.getProcessor().setNumIO(res ? 2 : 1, res ? 2 : 1);
        }
        this.effect.run();
    }

    @Override
    public void deactivate() {
        this.effect.stop();
    }

    @Override
    public void processSystemEvent(SystemEvent event, AudioSystem newHost) {
        // The host is replaced before the event is passed on, so later activate calls reach the
        // new host's processor.
        this.host = newHost;
        this.effect.processSystemEvent(event, newHost);
    }

    protected ParamHandle createHandle(int number, String name) {
        // Each handle wraps a new Program with this number and name.
        return new ParamHandle(this, new Program(number, name));
    }

    /**
     * A parallel effect is a ScaledModuleManager built with the count 2, and it also adds the
     * 2-in/2-out plug type; otherwise an EffectHost wraps the module class. In both cases
     * oversampling support is switched on.
     */
    protected void createEffect(Class moduleClass, boolean isParallel) {
        Effect object;
        if (isParallel)
            object = new ScaledModuleManager(moduleClass, this.host, 2);
        else
            object = new EffectHost(moduleClass, this.host);

        this.effect = object;
        this.effect.changeParameter("oversampling_supported", new Value(Boolean.TRUE));

        if (isParallel)
            this.addInput(PlugType.PLUG_2_IN_2_OUT);
    }

    /**
     * The new PluginParameter goes into outputs, which getParameters returns, and the ParamSlot
     * returned lets the caller chain its bindings.
     */
    protected ParamSlot addParameter(int id, String shortName, String name, String suffix) {
        PluginParameter parameter = new PluginParameter(id, shortName, name, suffix);
        this.outputs.add(parameter);

        return new ParamSlot(this, id, parameter);
    }

    protected ParamSlot addParameter(int id, String shortName, String name, String suffix, ValueFormatter renderer) {
        PluginParameter descriptor = new PluginParameter(id, shortName, name, suffix);
        descriptor.setRenderer(renderer);
        this.outputs.add(descriptor);

        return new ParamSlot(this, id, descriptor);
    }

    /**
     * The switch always binds to the module parameter "bypass", whatever name it shows, and one
     * threshold mapping both renders the on/off text and writes the module value.
     */
    protected void addSwitchParameter(int id, String shortName, String name, String suffix, String offText, String onText) {
        ThresholdMapping mapping = ParamFactory.createHalfValue();
        this.addParameter(id, shortName, name, suffix, BindingFactory.createLinkedParam(mapping, offText, onText)).bind("bypass", mapping).register();
    }

    /**
     * Adds a parameter shown as mono or stereo and bound to moduleParameter, then records its id
     * so that activate sets the channel count.
     */
    protected void addStereoSwitch(int id, String moduleParameter) {
        this.addParameter(id, "stereo", "stereo", "", BindingFactory.createLinkedParam(ParamFactory.createHalfValue(), "mono", "stereo")).bind(moduleParameter, ParamFactory.createHalfValue()).register();
        this.stereoIndex = id;
    }

    @Override
    public void setParameter(PluginParameter parameter, double value) {
        this.applyParameter(this.effect, parameter, value);
    }

    /**
     * Throws IllegalArgumentException when nothing was bound to the parameter's number. Each bound
     * descriptor's mapping writes value into that descriptor's own Value. For example, if number 3
     * has two descriptors and only the first one's value changes, only the first name reaches
     * changeParameter.
     */
    protected void applyParameter(ParameterSink sink, PluginParameter parameter, double value) {
        final int index = parameter.getNumber();

        if (!this.bindings.containsKey(index)) {
            throw new IllegalArgumentException("Can't find binding to plugin parameter with number " + index + ".");
        }

        Iterator iterator = ((List) this.bindings.get(index)).iterator();

        // Forward the mapped value only to module parameters whose value actually changed.
        while (iterator.hasNext()) {
            ParameterDescriptor descriptor = (ParameterDescriptor) iterator.next();
            Value before = descriptor.getValueType();
            // The old object is saved before writeValue changes before in place; otherwise the
            // comparison below would have nothing to compare against.
            Object oldValue = before.getValue();
            descriptor.getMapping().writeValue(value, before);
            if (!oldValue.equals(before.getValue())) {
                sink.changeParameter(descriptor.getName(), before);
            }
        }
    }

    /**
     * The list for paramId is created on first use, and later bindings append to it. The
     * descriptor starts from the effect's current value of moduleParameter, which needs
     * createEffect to have run.
     */
    protected ParameterDescriptor createBinding(int paramId, ValueMapping mapping, String moduleParameter) {
        if (!this.bindings.containsKey(paramId)) {
            this.bindings.put(paramId, new ArrayList());
        }

        ParameterDescriptor descriptor = new ParameterDescriptor(paramId, this.effect, moduleParameter, (Value) this.effect.getParameter(moduleParameter).getValue(), mapping);
        ((List) this.bindings.get(paramId)).add(descriptor);

        return descriptor;
    }
}
