/*
 * Callback that runs prepareBias() on its CommonEmmiterCascade when fired and keeps no state of
 * its own.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.callbacks.Callback;

class PrepareBiasTask implements Callback {

    final CommonEmmiterCascade owner;

    PrepareBiasTask(CommonEmmiterCascade owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.prepareBias();
    }
}
