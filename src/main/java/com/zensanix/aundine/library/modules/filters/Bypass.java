/*
 * Mono module that returns each sample exactly as it arrives; init and prepare are empty, so it
 * registers no parameters and keeps no per-sample state to reset.
 */
package com.zensanix.aundine.library.modules.filters;

import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.engine.fx.modules.MonoAtomicModule;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.util.Utils;

/**
 * Passes the signal unchanged: y = x. Only the host-level gains act on it.
 */
public class Bypass extends MonoAtomicModule {

    public Bypass(AudioSystem system) {
        super(system);
    }

    /**
     * Unlike the other filters, this module calls neither addPrepareToParameters nor
     * addPrepareOnSampleRateChange, since it has nothing to recompute.
     */
    @Override
    public void init() {
    }

    @Override
    public void prepare() {
    }

    @Override
    protected double processSample(double sample) {
        return sample;
    }

    @Override
    public PluginDescriptor descriptor() {
        return new PluginDescriptor("d35d1bbd-5fa7-4f57-8f17-1b8722cd7045",
                "Bypass", "Passes the signal through unchanged.",
                Utils.getVendor(), new ParamRange(0, 0, 1));
    }
}
