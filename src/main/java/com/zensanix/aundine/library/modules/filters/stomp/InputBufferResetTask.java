/*
 * Callback that runs owner.prepareInputStage() when fired and keeps no state of its own.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.callbacks.Callback;

class InputBufferResetTask implements Callback {

    final InputBuffer owner;

    InputBufferResetTask(InputBuffer owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.prepareInputStage();
    }
}
