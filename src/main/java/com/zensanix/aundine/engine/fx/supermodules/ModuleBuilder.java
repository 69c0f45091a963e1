/*
 * Entry point for configuring a super module by chained calls: it adds parameters to the owner,
 * starts a ProcessorSlot for a new child channel built from a class and the owner's audio system,
 * or starts a ParameterBuilder for a group of alternative children keyed by a position parameter.
 */
package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.common.callbacks.parameters.Parameter;
import com.zensanix.aundine.common.callbacks.parameters.PositionParameter;
import com.zensanix.aundine.engine.fx.manager.ModuleChannel;

public class ModuleBuilder implements Configurable {

    final BaseSuperModule owner;

    public ModuleBuilder(BaseSuperModule owner) {
        this.owner = owner;
    }

    public ModuleBuilder addParameter(Parameter parameter) {
        // Adds the parameter to the owner's list, then returns the owner's configurator so the
        // chain can continue.
        this.owner.addParameter(parameter);
        return this.owner.configure();
    }

    public ProcessorSlot addProcessor(int index, Class processorClass) {
        return new ProcessorSlot(this.owner, index, new ModuleChannel(processorClass, owner.audioSystem()));
    }

    public ParameterBuilder addParameterGroup(int index, PositionParameter parameterBase) {
        return new ParameterBuilder(this.owner, index, parameterBase);
    }
}
