package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.common.callbacks.parameters.PositionParameter;
import com.zensanix.aundine.engine.fx.manager.ModuleChannel;

/**
 * Collects alternative processors for one chain index. Which one is used depends on the value of
 * the group parameter.
 */
public class ChannelSlot {

	protected final int index;
	protected final PositionParameter group;
	final BaseSuperModule module;

	ChannelSlot(BaseSuperModule module, int index, PositionParameter group) {
		this.module = module;
		this.index = index;
		this.group = group;
	}

	/**
	 * Create and add processor to the channel.
	 * @param algorithm The algorithm that gets instantiated as new processor.
	 * @return Connector that can be used for adding further processors which are chainled or by linking indexed modules.
	 */
	public ChannelNode withProcessor(Class algorithm) {
		return withNamedProcessor(algorithm, null);
	}

	/**
	 * Create and add processor to the channel with a name that can be used to refer to the processor at a later time.
	 * @param algorithm The algorithm that gets instantiated as new processor.
	 * @param name Name of the processor.
	 * @return Connector that can be used for adding further processors which are chainled or by linking indexed modules.
	 */
	public ChannelNode withNamedProcessor(Class algorithm, String name) {
		ModuleChannel processor = new ModuleChannel(algorithm, module.audioSystem());
		if (name != null) {
			// An unnamed processor cannot be looked up later. Reusing a name replaces the earlier
			// mapping.
			module.processorsByName.put(name, processor);
		}
		return new ChannelNode(module, this, group, index, processor);
	}
	
	/**
	 * Add acquired channel to contain the processor to the signal chain.
	 * @return Configurator to which new channel can be added.
	 */
	public ModuleConfigurator addToChain() {
		// Only the index is added. A processor appears at that index through setValue or
		// refreshEntries, and until then the chain skips it.
		module.chainOrder.add(index);
		return module.configure();
	}

    public ChannelNode variant(Class algorithm) {
        return withProcessor(algorithm);
    }

    public ChannelNode option(Class algorithm) {
        return withProcessor(algorithm);
    }

    public ChannelNode namedOption(Class algorithm, String name) {
        return withNamedProcessor(algorithm, name);
    }

    public ModuleConfigurator end() {
        return addToChain();
    }
}
