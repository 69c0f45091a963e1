package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.callbacks.Callback;

/**
 * Callback that runs owner.loadSections() when fired and holds no state.
 */
class InputBufferFlushTask implements Callback {

    final InputBuffer owner;

    InputBufferFlushTask(InputBuffer owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.loadSections();
    }

}
