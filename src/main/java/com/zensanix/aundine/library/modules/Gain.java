/*
 * Scales every sample by one factor taken from the "gain" parameter. init registers that
 * parameter, prepare copies its value into a field, and processSample multiplies each sample by
 * that field.
 */
package com.zensanix.aundine.library.modules;

import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.common.callbacks.parameters.NamedParameter;
import com.zensanix.aundine.engine.fx.modules.MonoAtomicModule;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.util.Utils;

/**
 * Linear amplifier: y = gain * x, where "gain" is an amplitude ratio (10 is +20 dB).
 */
public class Gain extends MonoAtomicModule {

    private NamedParameter gainParam = new NamedParameter("gain");

    private double gain;

    public Gain(AudioSystem system) {
        super(system);
    }

    @Override
    public void init() {
        addParameter(gainParam);

        addPrepareToParameters();
    }

    @Override
    public void prepare() {
        // The parameter is read once here rather than per sample, so processSample only does one
        // multiplication.
        gain = getParameterValue(gainParam);
    }

    @Override
    protected double processSample(double sample) {
        // Gain 0.5 turns 0.8 into 0.4, and gain 0 silences the signal.
        return gain * sample;
    }

    @Override
    public PluginDescriptor descriptor() {
        return new PluginDescriptor("b743ba72-eb69-439d-b02a-d6f7abdd0b29",
                "Gain", "Multiplies the signal by a linear gain.",
                Utils.getVendor(), new ParamRange(0, 0, 1));
    }
}
