package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.common.callbacks.parameters.PositionParameter;
import com.zensanix.aundine.common.callbacks.parameters.Parameter;
import com.zensanix.aundine.engine.fx.manager.ModuleChannel;

/**
 * Entry point of the fluent configuration API. Each method either registers something or returns a
 * slot that completes the registration.
 */
public class ModuleConfigurator extends ModuleBuilder implements Configurable {

	final BaseSuperModule module;

	/**
	 * Constructor.
	 * @param module The super module being configured.
	 */
	public ModuleConfigurator(BaseSuperModule module) {
		super(module);
		this.module = module;
	}

	/**
	 * Add a parameter to the super module.
	 * @param param The parameter specification.
	 */
	public ModuleConfigurator addParameter(Parameter param) {
		module.addParameter(param);
		// Returns the module's configurator so that calls can be chained.
		return module.configure();
	}

	/**
	 * Add a processor as part of a signal chain that represents the super module.
	 * @param index Index of the processor on which ordering depends from the first processor in chain.
	 * @param algorithm The algorithm that gets instantiated as new processor.
	 * @return Slot on which options can be loaded for the processor being added.
	 */
	public ModuleSlot addProcessor(int index, Class algorithm) {
		// The new processor joins the chain only when addToChain is called on the returned slot.
		return new ModuleSlot(module, index, new ModuleChannel(algorithm, module.audioSystem()));
	}

	/**
	 * Add a channel that represents a subset of processors that represents the super module. The channel
	 * gets connected to a group that is used for changing channel parameters.
	 * @param index Index of the slot on which changing ordering depends from the first channel added.
	 * @param group The group that is used for changing channel specific parameters. Used for example to add
	 * indexed modules that are considered child nodes of ChannelNode. 
	 * @return Slot to which the configurator can connect a new channel.
	 */
	public ChannelSlot addChannel(int index, PositionParameter group) {
		// Only records the index and group. Nothing is registered until the slot is used.
		return new ChannelSlot(module, index, group);
	}

    /*
     * The names the module configurations call these steps by.
     */

    public ModuleConfigurator withMapping(Object parameter) {
        return addParameter((Parameter) parameter);
    }

    public ModuleConfigurator withSwitch(Parameter param) {
        return addParameter(param);
    }

    public ModuleSlot module(int index, Class algorithm) {
        return addProcessor(index, algorithm);
    }

    public ModuleSlot addModule(int index, Class algorithm) {
        return addProcessor(index, algorithm);
    }

    public ChannelSlot switchedModule(int index, PositionParameter group) {
        return addChannel(index, group);
    }

    public ChannelSlot switchModule(int index, PositionParameter group) {
        return addChannel(index, group);
    }
}
