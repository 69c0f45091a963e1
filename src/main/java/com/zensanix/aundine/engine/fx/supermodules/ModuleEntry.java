/*
 * Holds a processor together with the group parameter it belongs to, as the base that keyed
 * entries extend with a key and a chain index.
 */
package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.common.callbacks.parameters.PositionParameter;
import com.zensanix.aundine.engine.fx.manager.ModuleChannel;

/**
 * Pairs a processor with the group parameter that selects it.
 */
public class ModuleEntry {

	private final PositionParameter group;
	private final ModuleChannel processor;

	public ModuleEntry(PositionParameter group, ModuleChannel processor) {
		this.group = group;
		this.processor = processor;
	}

	/**
	 * Read when the group value changes, to place the matching processor at its chain index.
	 */
	public ModuleChannel getProcessor() {
		return processor;
	}
	
}
