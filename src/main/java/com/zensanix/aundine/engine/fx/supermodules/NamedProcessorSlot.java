/*
 * Slot step reached after setting a named parameter on a child channel; addNamedParameter
 * publishes that child parameter on the owner under a new name and returns to the parent slot for
 * further configuration.
 */
package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.fx.manager.ModuleChannel;

public class NamedProcessorSlot extends ProcessorSlot {

    final BaseSuperModule namedSlotOwner;
    protected final ProcessorSlot parentSlot;
    protected final String name;
    /**
     * Value given when the slot was created; addNamedParameter does not read it.
     */
    protected final Value mapping;

    NamedProcessorSlot(BaseSuperModule owner, ProcessorSlot parent, int index, ModuleChannel processor, String name, Value mapping) {
        super(owner, index, processor);
        this.namedSlotOwner = owner;
        this.parentSlot = parent;
        this.name = name;
        this.mapping = mapping;
    }

    public ProcessorSlot addNamedParameter(String parameterName) {
        // superParameterList is the owner's parameterBindings, so the new binding appears in
        // superParameters().
        this.namedSlotOwner.superParameterList.add(new ParameterBinding(parameterName, this.processor.getParameter(this.name), this.processor));
        return this.parentSlot;
    }
}
