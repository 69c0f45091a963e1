/*
 * Pass-through Oversampled wrapper that forwards processing, reset and system events unchanged to
 * one module at the host rate.
 */
package com.zensanix.aundine.engine.fx.oversampling;

import com.zensanix.aundine.engine.fx.modules.AudioModule;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.host.SystemEvent;


public class DirectProcessor implements Oversampled {

    private final AudioModule module;

    public DirectProcessor(AudioModule module) {
        this.module = module;
    }

    @Override
    public void setOversampling(boolean enabled) {
        // Oversampling cannot be switched here; any call, even with false, throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public void process(double[][] input, double[][] output, int length) {
        this.module.process(input, output, length);
    }

    @Override
    public void reset() {
        this.module.reset();
    }

    @Override
    public void processSystemEvent(SystemEvent event, AudioSystem system) {
        this.module.processSystemEvent(event, system);
    }
}
