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

/**
 * Wraps one Effect. bindings maps a plugin parameter number to its module-parameter descriptors;
 * handles holds one registered mapping per number for program defaults. createEffect must run
 * before processing, activation or binding, or the null effect throws.
 */
public abstract class FxPlugin extends BasePlugin {
    private final Map bindings;
    private Effect effect;
    private int stereoIndex;
    final Map handles;

    public FxPlugin(AudioSystem processor) {
        super(processor);
        this.bindings = new HashMap();
        this.handles = new HashMap();
        // -1 means no stereo switch, so activate leaves the channel count alone.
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
        // The effect is released before the base release runs.
        super.release();
    }

    @Override
    public void activate() {
        if (this.stereoIndex != -1) {
            // Match the host's channel count to the effect's stereo setting.
            boolean res = (Boolean) ((GuardedParameter) this.effect.getParameter("is_stereo")).getValue2().getValue();
            this.host.getProcessor().setNumIO(res ? 2 : 1, res ? 2 : 1);
        }
        // Channel count is set before the effect activates, so it starts with matching I/O.
        this.effect.run();
    }

    @Override
    public void deactivate() {
        this.effect.stop();
    }

    @Override
    public void processSystemEvent(SystemEvent event, AudioSystem newHost) {
        // Host is replaced first, so later createEffect and activate calls use the new one.
        this.host = newHost;
        this.effect.processSystemEvent(event, newHost);
    }

    protected ParamHandle createHandle(int paramId, String title) {
        // Each handle wraps a new Program with this id and title.
        return new ParamHandle(this, new Program(paramId, title));
    }

    protected void createEffect(Class parameter, boolean isParallel) {
        Effect object;
        // Parallel effects get a ScaledModuleManager and a 2-in/2-out plug; others get a plain
        // EffectHost.
        if (isParallel)
            object = new ScaledModuleManager(parameter, this.host, 2);
        else
            object = new EffectHost(parameter, this.host);

        this.effect = object;
        // Every new effect is marked as supporting oversampling.
        this.effect.changeParameter("oversampling_supported", new Value(Boolean.valueOf(true)));

        if (isParallel)
            this.addInput(PlugType.PLUG_2_IN_2_OUT);
    }

    protected ParamSlot addParameter(int id, String name, String shortName, String suffix) {
        PluginParameter intent = new PluginParameter(id, name, shortName, suffix);
        // Plugin parameters go in outputs; the parameters list holds Programs added by
        // ParamHandle.attach.
        this.outputs.add(intent);

        return new ParamSlot(this, id, intent);
    }

    protected ParamSlot addParameter(int rect, String shortName, String name, String suffix, ValueFormatter flattenTransform) {
        PluginParameter descriptor = new PluginParameter(rect, shortName, name, suffix);
        // Renderer is set before the parameter is published.
        descriptor.setRenderer(flattenTransform);
        this.outputs.add(descriptor);

        return new ParamSlot(this, rect, descriptor);
    }

    protected void addSwitchParameter(int width, String x, String height, String y, String z, String size) {
        // The same mapping drives both the label and the "bypass" binding, so the displayed state
        // matches what is written.
        ThresholdMapping paramId = ParamFactory.createHalfValue();
        this.addParameter(width, x, height, y, BindingFactory.createLinkedParam(paramId, z, size)).bind("bypass", paramId).register();
    }

    protected void addStereoSwitch(int numInputs, String numOutputs) {
        // Label and binding use separate 0.5 threshold mappings; the number is recorded so
        // activate can set the channel count.
        this.addParameter(numInputs, "stereo", "stereo", "", BindingFactory.createLinkedParam(ParamFactory.createHalfValue(), "mono", "stereo")).bind(numOutputs, ParamFactory.createHalfValue()).register();
        this.stereoIndex = numInputs;
    }

    @Override
    public void setParameter(PluginParameter id, double volume) {
        // Always writes to the current effect.
        this.applyParameter(this.effect, id, volume);
    }

    protected void applyParameter(ParameterSink sink, PluginParameter id, double volume) {
        final int index = id.getNumber();

        // Parameter numbers with no binding throw instead of being ignored.
        if (!this.bindings.containsKey(index)) {
            throw new IllegalArgumentException("Can't find binding to plugin parameter with number " + index + ".");
        }

        Iterator iterator = ((List) this.bindings.get(index)).iterator();

        // Forward the mapped value only to module parameters whose value actually changed.
        while (iterator.hasNext()) {
            ParameterDescriptor descriptor = (ParameterDescriptor) iterator.next();
            Value before = descriptor.getValueType();
            // Snapshot taken before writeValue changes the same Value in place; comparing
            // afterwards detects a change.
            Object oldValue = before.getValue();
            // One plugin value can fan out to several module parameters, written in binding order.
            descriptor.getMapping().writeValue(volume, before);
            if (!oldValue.equals(before.getValue())) {
                sink.changeParameter(descriptor.getName(), before);
            }
        }
    }

    protected ParameterDescriptor createBinding(int paramId, ValueMapping flattenTransform, String direction) {
        // The list is created on first bind, so one number can bind several module parameters.
        if (!this.bindings.containsKey(paramId)) {
            this.bindings.put(paramId, new ArrayList());
        }

        // Starts from the effect's current value; the module parameter must exist on the effect.
        ParameterDescriptor descriptor2 = new ParameterDescriptor(paramId, this.effect, direction, (Value) this.effect.getParameter(direction).getValue(), flattenTransform);
        ((List) this.bindings.get(paramId)).add(descriptor2);

        return descriptor2;
    }
}
