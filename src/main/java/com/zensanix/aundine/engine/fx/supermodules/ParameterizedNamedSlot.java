/*
 * Extends a group slot with a name and a mapped value: owner, builder, group parameter, index and
 * host go to the group slot, and the slot passed in is kept as the parent.
 */
package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.common.callbacks.parameters.PositionParameter;
import com.zensanix.aundine.engine.fx.manager.ModuleChannel;

/**
 * Named-parameter step of a parameter slot; keeps the parent slot, the name and the mapped value.
 */
public class ParameterizedNamedSlot extends GroupSlot {

    /**
     * The same owner handed to the group slot constructor, kept in a field of its own.
     */
    final BaseSuperModule namedGroupSlotOwner;
    protected final GroupSlot parentSlot;
    protected final String name;
    protected final Value mapping;

    ParameterizedNamedSlot(BaseSuperModule owner, ParameterBuilder builder,
        GroupSlot slot, PositionParameter base, int index,
            ModuleChannel host, String name, Value mapping) {

        super(owner, builder, base, index, host);
        this.namedGroupSlotOwner = owner;
        this.parentSlot = slot;
        this.name = name;
        this.mapping = mapping;
    }
}
