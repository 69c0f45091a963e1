package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.model.IntValue;
import com.zensanix.aundine.common.callbacks.parameters.PositionParameter;
import com.zensanix.aundine.engine.fx.manager.ModuleChannel;

import java.util.ArrayList;

/**
 * One candidate processor of a channel, registered under a key of the group parameter.
 */
public class ChannelNode extends ProcessorSlot {

	protected final PositionParameter groupKey;
	protected final ChannelSlot group;
	final BaseSuperModule module;
	
	ChannelNode(BaseSuperModule module, ChannelSlot group, PositionParameter groupKey, int index, ModuleChannel processor) {
		super(module, index, processor);
		this.module = module;
		this.group = group;
		this.groupKey = groupKey;
	}

	/**
	 * Set a parameter on the processor.
	 * @param name Name of the parameter.
	 * @param value The value of parameters.
	 * @return A child connector on which child channels can be added.
	 */
	public ChannelParameterSlot withParameter(String name, Value value) {
		processor.setParameter(name, value);
		return new ChannelParameterSlot(module, group, this, groupKey, index, processor, name, value);
	}	
	
	/**
	 * Add the module to a group controlled by the group parameter as one of modules that will be placed at this
	 * index in the chain when the group parameter value is equal to the given key.
	 * @param key Key
	 * @return Channel connector to which new channel can be added.
	 */
	public ChannelSlot addEntry(int key) {
		IndexedModuleEntry entry = new IndexedModuleEntry(groupKey, key, processor, index);
		// The listener is added only on the first entry of a group, and each refresh covers all
		// entries of that group.
		if (!module.entriesByGroup.containsKey(groupKey)) {
			module.entriesByGroup.put(groupKey, new ArrayList<>());
			module.bindParameter(groupKey, this::refreshEntries);
		}
		module.entriesByGroup.get(groupKey).add(entry);
		// Inactive candidates are also added, so that lifecycle calls reach every one of them.
		module.processors.add(processor);
		return group;
	}
	
	/**
	 * Set the group parameter to the key, place the processor at its index and add it as an entry for the key.
	 * @param key A key value for a channels whose processor is switched to the current processor.
	 * @return Channel connector to which new channel can be added.
	 */
	public ChannelSlot setValue(int key) {
		// Sets the group value and places this processor at the index, which makes it the initial
		// choice. addEntry then registers it like any other candidate.
		groupKey.setValue(new IntValue(key));
		module.processorsByIndex.put(index, processor);
		addEntry(key);
		return group;
	}

	private void refreshEntries() {
		for (IndexedModuleEntry entry : module.entriesByGroup.get(groupKey)) {
			// Entries whose key matches the current group value take their index, and the others
			// stay registered but unused. The group cell must be an IntValue.
			if (((IntValue) groupKey.getValue2()).getValue().equals(entry.getKey())) {
				module.processorsByIndex.put(entry.getIndex(), entry.getProcessor());
			}
		}
	}

    public ChannelParameterSlot set(String name, Value value) {
        return withParameter(name, value);
    }

    public ChannelParameterSlot param(String name, Value value) {
        return withParameter(name, value);
    }

    public ChannelSlot forOption(int key) {
        return addEntry(key);
    }

    public ChannelSlot forPosition(int key) {
        return addEntry(key);
    }

    public ChannelSlot forDefaultOption(int key) {
        return setValue(key);
    }

    public ChannelSlot atPosition(int key) {
        return setValue(key);
    }
}
