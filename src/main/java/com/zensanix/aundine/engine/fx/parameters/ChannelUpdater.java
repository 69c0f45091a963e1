/*
 * Callback that sets the processor's inputs and outputs to two channels when the owner's stereo
 * parameter is true, otherwise to one.
 */
package com.zensanix.aundine.engine.fx.parameters;

import com.zensanix.aundine.callbacks.Callback;

class ChannelUpdater implements Callback {
    final EffectParameters owner;

    ChannelUpdater(EffectParameters owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.system.getProcessor().setNumIO((owner.isStereo())? 2 : 1, (owner.isStereo())? 2 : 1);
    }
}
