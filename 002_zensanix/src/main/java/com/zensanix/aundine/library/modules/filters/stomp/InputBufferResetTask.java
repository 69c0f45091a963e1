package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.core.model.Command;

/**
 * Command that calls the buffer's warmUp on every execute. It keeps the buffer given at
 * construction.
 */
class InputBufferResetTask implements Command {

    @Override
    public void execute() {
        buffer.warmUp();
    }

    InputBufferResetTask(InputBuffer b) {
        buffer = b;
    }

    final InputBuffer buffer;
}
