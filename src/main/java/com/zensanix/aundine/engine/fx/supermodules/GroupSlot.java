/*
 * Fluent builder step for one module slot of a super-module. It ties the slot's processor to the
 * group's position parameter, either by setting a named parameter on the processor or by adding an
 * indexed entry to the owner's per-group list, and then hands back the parent builder so the chain
 * of calls can go on.
 */
package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.common.callbacks.parameters.PositionParameter;
import com.zensanix.aundine.engine.fx.manager.ModuleChannel;

import java.util.ArrayList;
import java.util.List;

public class GroupSlot extends ProcessorSlot {

    final BaseSuperModule groupSlotOwner;
    protected final ParameterBuilder parentGroup;
    protected final PositionParameter group;

    GroupSlot(BaseSuperModule owner, ParameterBuilder builder, PositionParameter base,
            int index, ModuleChannel host) {

        super(owner, index, host);
        this.groupSlotOwner = owner;
        this.parentGroup = builder;
        this.group = base;
    }

    public ParameterizedNamedSlot addNamedSlot(String parameterName, Value paramValue) {
        this.processor.setParameter(parameterName, paramValue);
        return new ParameterizedNamedSlot(
            this.groupSlotOwner, this.parentGroup, this, this.group, this.index, this.processor, parameterName, paramValue);
    }

    public ParameterBuilder addIndexedParameter(int parameterValue) {
        IndexedModuleEntry indexedParameter = new IndexedModuleEntry(this.group, parameterValue,
                this.processor, this.index);
        // The list and the listener are created together on the first entry for this group. Later
        // entries for the same group only append to the list, so each group gets exactly one
        // binding listener.
        if (!this.groupSlotOwner.parameterMap.containsKey(this.group)) {
            this.groupSlotOwner.parameterMap.put(this.group, new ArrayList());
            this.groupSlotOwner.bindParameter(this.group, new ParameterBindingListener(this));
        }
        ((List)this.groupSlotOwner.parameterMap.get(this.group)).add(indexedParameter);
        this.groupSlotOwner.processors.add(this.processor);
        return this.parentGroup;
    }

    public ParameterBuilder setIndex(int parameterValue) {
        // Puts the processor in the owner's processorMap under this slot's index before adding the
        // entry; addIndexedParameter on its own never fills that map.
        this.groupSlotOwner.processorMap.put(Integer.valueOf(this.index), this.processor);
        return addIndexedParameter(parameterValue);
    }
}
