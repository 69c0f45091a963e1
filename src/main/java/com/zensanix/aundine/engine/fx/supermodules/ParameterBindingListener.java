/*
 * Callback run when a group's position changes: it goes through every entry registered for that
 * group and, for each whose key equals the new position, installs the entry's channel in the
 * owner's processorMap under the entry's slot index, so processing then uses that alternative.
 */
package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.callbacks.Callback;
import com.zensanix.aundine.model.IntValue;

import java.util.List;

class ParameterBindingListener implements Callback {

    final GroupSlot slot;

    ParameterBindingListener(GroupSlot slot) {
        this.slot = slot;
    }

    @Override
    public void execute() {
        // activate the processors registered for the group's current position
        for (IndexedModuleEntry parameter : (List<IndexedModuleEntry>)this.slot.groupSlotOwner.parameterMap.get(this.slot.group)) {
            // E.g. position 2 makes the entry keyed 2 replace whatever was stored for its index;
            // entries with other keys change nothing.
            Integer groupIndex = (Integer)((IntValue)this.slot.group.getValue()).getValue();
            if (groupIndex.equals(parameter.getKey())) {
                this.slot.groupSlotOwner.processorMap.put(parameter.getIndex(), parameter.getProcessor());
            }
        }
    }
}
