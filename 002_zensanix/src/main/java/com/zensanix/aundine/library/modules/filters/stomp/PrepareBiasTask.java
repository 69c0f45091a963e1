package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.core.model.Command;

/**
 * Command that runs the cascade's bias preparation each time it executes. It keeps the cascade
 * given at construction.
 */
class PrepareBiasTask implements Command {

    @Override
    public void execute() {
        cascade.prepareBias();
    }

    final CommonEmmiterCascade cascade;

    PrepareBiasTask(CommonEmmiterCascade c) {
        cascade = c;
    }
}
