/*
 * Pairs a processor, registered under a group parameter, with the key that selects it and the
 * chain index it fills.
 */
package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.common.callbacks.parameters.PositionParameter;
import com.zensanix.aundine.engine.fx.manager.ModuleChannel;

public class IndexedModuleEntry extends ModuleEntry {

	/**
	 * ChannelNode's refresh places the processor at index only when the group value equals this
	 * key.
	 */
	private final int key;
	private final int index;

	public IndexedModuleEntry(PositionParameter group, int key, ModuleChannel processor, int index) {
		super(group, processor);
		this.key = key;
		this.index = index;
	}

	public int getKey() {
		return key;
	}

	public int getIndex() {
		return index;
	}
	
}
