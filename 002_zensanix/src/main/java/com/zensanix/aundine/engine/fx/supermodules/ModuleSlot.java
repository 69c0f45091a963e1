package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.common.model.cells.Cell;
import com.zensanix.aundine.engine.fx.manager.ModuleChannel;

public class ModuleSlot extends ProcessorSlot {

	final BaseSuperModule module;
	
	ModuleSlot(BaseSuperModule module, int index, ModuleChannel processor) {
		super(module, index, processor);
		this.module = module;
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
	public ParameterSlot withParameter(String name, Cell value) {
		// The value is applied right away, whether or not it is bound later.
		processor.setParameter(name, value);
		return new ParameterSlot(module, this, index, processor, name, value);
	}	
	
}
