/*
 * Flips the sign of every sample. The module has no parameters and no state, so init and prepare
 * are empty and processSample does all the work.
 */
package com.zensanix.aundine.library.modules;

import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.engine.fx.modules.MonoAtomicModule;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.util.Utils;

/**
 * Polarity inverter: y = -x. It has no parameters.
 */
public class Phase180 extends MonoAtomicModule {

    public Phase180(AudioSystem system) {
        super(system);
    }

    @Override
    public void init() {
    }

    @Override
    public void prepare() {
    }

    @Override
    protected double processSample(double sample) {
        // A sample of 0.25 becomes -0.25. Running the signal through twice gives back the
        // original.
        return -sample;
    }

    @Override
    public PluginDescriptor descriptor() {
        return new PluginDescriptor("0ad3653e-31c7-41f0-8d60-61bd13fa4a29",
                "Phase inverter", "Turns the signal upside down.",
                Utils.getVendor(), new ParamRange(0, 0, 1));
    }
}
