package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.common.callbacks.parameters.PositionParameter;
import com.zensanix.aundine.engine.fx.effect.EffectHost;

public class ProcessorSlot extends ModuleSlot {

    final BaseSuperModule slotOwner;

    ProcessorSlot(BaseSuperModule owner, int index, EffectHost processor) {
        super(owner, index, processor);
        this.slotOwner = owner;
    }

    /**
     * Makes the host active at its index, replacing any host already there, and adds it to the
     * lifecycle list.
     */
    public ModuleBuilder register() {
        this.slotOwner.processorMap.put(Integer.valueOf(this.index), this.processor);
        this.slotOwner.processors.add(this.processor);
        return this.slotOwner.configure();
    }

    public NamedProcessorSlot addNamedSlot(String parameterName, Value paramValue) {
        // The named parameter is added to the host at once, even if register() is never called.
        this.processor.addNamedParameter(parameterName, paramValue);
        return new NamedProcessorSlot(this.slotOwner, this, this.index, this.processor, parameterName, paramValue);
    }

    public ParameterLink addNamedGroup(String parameterName, PositionParameter parameterBase) {
        // The link only takes effect after its own register().
        return new ParameterLink(this.slotOwner, this, parameterBase, this.processor, parameterName);
    }
}
