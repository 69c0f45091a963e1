/*
 * Callback fired when a group position parameter changes: for each LinkEntry stored under that
 * group in the owner's linkMap, it sends the entry's value for the current position to the entry's
 * sink channel under the entry's name.
 */
package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.callbacks.Callback;
import com.zensanix.aundine.model.IntValue;

import java.util.List;

class LinkUpdateListener implements Callback {

    final ParameterLink link;

    LinkUpdateListener(ParameterLink link) {
        this.link = link;
    }

    @Override
    public void execute() {
        for (LinkEntry linkEntry : (List<LinkEntry>)this.link.owner.linkMap.get(this.link.group)) {
            // The position is read from the group's IntValue; any other value type throws
            // ClassCastException.
            int pos = ((Integer)((IntValue)this.link.group.getValue()).getValue()).intValue();
            linkEntry.getSink().changeParameter(linkEntry.getName(), linkEntry.
                    valueFor(pos));
        }
    }
}
