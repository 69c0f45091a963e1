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

    public ParamSlot(FxPlugin object, int s, PluginParameter b) {
        this.owner = object;
        this.index = s;
        this.binding = b;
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

    public ParamLink withBinding(String id, ValueMapping value) {
        return bind(id, value);
    }

    public ParamLink bind(String id, ValueMapping value) {
        ParameterDescriptor parameter = this.owner.createBinding(this.index, value, id);
        return new ParamLink(this.owner, this, this.index, this.binding, parameter);
    }
}
