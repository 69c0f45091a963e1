/*
 * Step for a group of alternative children at one slot index: slotFor creates a GroupSlot holding
 * a new channel for the given class, tied to this builder, the group parameter and index, and
 * finish returns the owner's configurator.
 */
package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.common.callbacks.parameters.PositionParameter;
import com.zensanix.aundine.engine.fx.manager.ModuleChannel;

public class ParameterBuilder {

    final BaseSuperModule owner;
    protected final int index;
    protected final PositionParameter group;

    ParameterBuilder(BaseSuperModule owner, int index, PositionParameter group) {
        this.owner = owner;
        this.index = index;
        this.group = group;
    }

    public GroupSlot slotFor(Class processorClass) {
        // Each call builds a new channel, so every alternative keeps its own state.
        return new GroupSlot(this.owner, this, this.group, this.index, new ModuleChannel(processorClass,
                this.owner.audioSystem()));
    }

    public ModuleBuilder finish() {
        return this.owner.configure();
    }
}
