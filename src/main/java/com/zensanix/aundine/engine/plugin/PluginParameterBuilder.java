/*
 * Fluent builder for one Program whose values are set by parameter number. They are set either
 * directly, or through link by decoding a module-side Value with the mapping the owner recorded in
 * linkages. Every link for a number needs an earlier linkParameter for that number. setDefault
 * marks the program as the owner's default, and register appends it to the owner's links.
 */
package com.zensanix.aundine.engine.plugin;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.parameter.mapping.Mapping;
import com.zensanix.aundine.engine.program.Program;

public class PluginParameterBuilder {
    protected Program parameter;
    protected boolean isDefault;
    final ParameterizedPlugin owner;

    public PluginParameterBuilder(ParameterizedPlugin owner, Program parameter) {
        this.owner = owner;
        this.isDefault = false;
        this.parameter = parameter;
    }

    public PluginParameterBuilder setValue(int number, double displayValue) {
        parameter.setParameter(number, displayValue);
        return this;
    }

    public PluginParameterBuilder link(int number, Value latent) {
        // Only numbers whose ParameterLinkBuilder ran linkParameter have an entry. Any other
        // number throws IllegalArgumentException.
        if (owner.linkages.containsKey(number)) {
            // decode turns the module Value back into the display value that the program stores.
            setValue(number, ((Mapping) owner.linkages.get(number)).decode(latent));
        } else {
            throw new IllegalArgumentException("Default linkage for current plugin parameter for " +
                    "using in program not found.Call \"use_in_programs_this()\" in some plugin parameter to module parameter linkage.");
        }
        return this;
    }

    /**
     * The owner keeps a single default program, so a later call replaces this one.
     */
    public PluginParameterBuilder setDefault() {
        this.isDefault = true;
        owner.defaultProgram = parameter;
        return this;
    }

    /**
     * The default flag is copied here, so setDefault must be called before register to take effect.
     */
    public void register() {
        // Each call appends, so registering twice lists the program twice.
        owner.links.add(parameter);
        parameter.setDefault(isDefault);
    }

    /**
     * This overload goes through link, so it has the same requirement of a recorded linkage.
     */
    public PluginParameterBuilder setValue(int number, Value latent) {
        return link(number, latent);
    }

    /**
     * This only marks the program as default. register must still be called afterwards.
     */
    public PluginParameterBuilder finish() {
        return setDefault();
    }
}
