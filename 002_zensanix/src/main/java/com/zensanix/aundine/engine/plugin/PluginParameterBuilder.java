package com.zensanix.aundine.engine.plugin;

import com.zensanix.aundine.api.model.value.Cell;
import com.zensanix.aundine.engine.parameter.mapping.Mapping;
import com.zensanix.aundine.engine.plugin.control.program.PluginParameter;

public class PluginParameterBuilder {
    protected PluginParameter parameter;
    protected boolean bypassed;
    final ParameterizedPlugin owner;

    public PluginParameterBuilder(ParameterizedPlugin owner, PluginParameter parameter) {
        this.owner = owner;
        this.bypassed = false;
        this.parameter = parameter;
    }

    public PluginParameterBuilder setValue(int value, double displayValue) {
        parameter.setValue(value, displayValue);
        return this;
    }

    /**
     * linkParameter must have registered a mapping for this number beforehand. That mapping's
     * decode turns the latent cell into the display value.
     */
    public PluginParameterBuilder link(int number, Cell latent) {
        if (owner.linkages.containsKey(number)) {
            setValue(number, ((Mapping) owner.linkages.get(number)).decode(latent));
        } else {
            throw new IllegalArgumentException("Default linkage for current plugin parameter for " +
                    "using in program not found.Call \"use_in_programs_this()\" in some plugin parameter to module parameter linkage.");
        }
        return this;
    }

    /**
     * The owner keeps a single bypass parameter, so a later call replaces this one.
     */
    public PluginParameterBuilder setBypass() {
        this.bypassed = true;
        owner.bypassParameter = parameter;
        return this;
    }

    /**
     * The bypass flag is copied here, so setBypass must be called before register to take effect.
     */
    public void register() {
        owner.links.add(parameter);
        parameter.setBypassed(bypassed);
    }
}
