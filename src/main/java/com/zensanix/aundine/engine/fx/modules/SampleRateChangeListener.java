/*
 * Callback that calls prepare() on its module; AtomicModule registers it for SAMPLE_RATE_CHANGED,
 * which fires after the cached rate is updated.
 */
package com.zensanix.aundine.engine.fx.modules;

import com.zensanix.aundine.callbacks.Callback;

class SampleRateChangeListener implements Callback {

    final AtomicModule module;

    SampleRateChangeListener(AtomicModule module) {
        this.module = module;
    }

    @Override
    public void execute() {
        this.module.prepare();
    }
}
