package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.core.model.Command;

/**
 * Command that calls the buffer's prepareFeedback on every execute. It keeps the buffer given at
 * construction.
 */
class InputBufferFlushTask implements Command {

    @Override
    public void execute() {
        buffer.prepareFeedback();
    }

    InputBufferFlushTask(InputBuffer b) {
        buffer = b;
    }

    final InputBuffer buffer;
}
