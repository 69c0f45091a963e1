/*
 * Callback that calls prepare() on its module each time it fires; AtomicModule attaches it to
 * every registered parameter.
 */
package com.zensanix.aundine.engine.fx.modules;

import com.zensanix.aundine.callbacks.Callback;

class ParameterPrepareListener implements Callback {

    final AtomicModule module;

    ParameterPrepareListener(AtomicModule module) {
        this.module = module;
    }

    @Override
    public void execute() {
        this.module.prepare();
    }
}
