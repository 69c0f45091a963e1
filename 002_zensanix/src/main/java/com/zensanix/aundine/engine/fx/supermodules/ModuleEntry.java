package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.common.model.parameters.ParameterGroup;
import com.zensanix.aundine.engine.fx.manager.ModuleChannel;

/**
 * Pairs a processor with the group parameter that selects it.
 */
public class ModuleEntry {

	private final ParameterGroup group;
	private final ModuleChannel processor;

	public ModuleEntry(ParameterGroup group, ModuleChannel processor) {
		this.group = group;
		this.processor = processor;
	}

	public ModuleChannel getProcessor() {
		return processor;
	}
	
}
