package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.common.callbacks.parameters.PositionParameter;
import com.zensanix.aundine.engine.fx.manager.ModuleChannel;

public class ModuleSlot extends ProcessorSlot {

	final BaseSuperModule module;
    final BaseSuperModule slotOwner;
	
	ModuleSlot(BaseSuperModule module, int index, ModuleChannel processor) {
		super(module, index, processor);
		this.module = module;
        this.slotOwner = module;
	}

	/**
	 * Connect a new processor added with add processor to the signal chain.
	 * @return Connector to which the configurator can add next processor.
	 */
	public ModuleConfigurator addToChain() {
		// Adds to the chain order, the index map and the processor list together. Calling this
		// twice duplicates the index and the processor.
		module.chainOrder.add(index);
		module.processorsByIndex.put(index, processor);
		module.processors.add(processor);
		return module.configure();
	}
	
	/**
	 * Add a parameter to the processor being registered for the module.
	 * @param name Name of the parameter.
	 * @param value Parameter value
	 * @return Connector to which similar configuration with specific parameter can be done as with this one.
	 */
	public ParameterSlot withParameter(String name, Value value) {
		// The value is applied right away, whether or not it is bound later.
		processor.setParameter(name, value);
		return new ParameterSlot(module, this, index, processor, name, value);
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
        this.processor.setParameter(parameterName, paramValue);
        return new NamedProcessorSlot(this.slotOwner, this, this.index, this.processor, parameterName, paramValue);
    }

    public ParameterLink addNamedGroup(String parameterName, PositionParameter parameterBase) {
        // The link only takes effect after its own register().
        return new ParameterLink(this.slotOwner, this, parameterBase, this.processor, parameterName);
    }

    /*
     * The names the module configurations call these steps by.
     */

    public ParameterSlot set(String name, Value value) {
        return withParameter(name, value);
    }

    public ParameterSlot param(String name, Value value) {
        return withParameter(name, value);
    }

    public ParameterSlot parameter(String name, Value value) {
        return withParameter(name, value);
    }

    public ParameterLink setSwitched(String parameterName, PositionParameter parameterBase) {
        return addNamedGroup(parameterName, parameterBase);
    }

    public ModuleConfigurator end() {
        return addToChain();
    }

    public ModuleConfigurator build() {
        return addToChain();
    }
}
