/*
 * Holds one plugin parameter number and its PluginParameter for an FxPlugin. bind has the owner
 * record a module-parameter binding for that number and wraps the resulting descriptor in a
 * ParamLink.
 */
package com.zensanix.aundine.engine.plugin;

import com.zensanix.aundine.engine.parameters.ParameterDescriptor;
import com.zensanix.aundine.engine.parameters.PluginParameter;
import com.zensanix.aundine.engine.mappings.ValueMapping;

/**
 * Builder step from addParameter; bind links this parameter number to a module parameter.
 */
public class ParamSlot {
    protected int index;
    protected PluginParameter binding;
    final FxPlugin owner;

    public ParamSlot(FxPlugin owner, int index, PluginParameter binding) {
        this.owner = owner;
        this.index = index;
        this.binding = binding;
    }

    /**
     * Applies the parameter's motion and returns this slot for chaining.
     */
    public ParamSlot applyChanges() {
        this.binding.getMotion().enableMotion();

        return this;
    }

    public ParamSlot bound() {
        return applyChanges();
    }

    public ParamLink withBinding(String moduleParameter, ValueMapping mapping) {
        return bind(moduleParameter, mapping);
    }

    public ParamLink bind(String moduleParameter, ValueMapping mapping) {
        // createBinding reads the named module parameter from the owner's current effect, so
        // createEffect must have run first.
        ParameterDescriptor parameter = this.owner.createBinding(this.index, mapping, moduleParameter);
        // The link keeps this slot, so its finish returns here for further chaining.
        return new ParamLink(this.owner, this, this.index, this.binding, parameter);
    }
}
