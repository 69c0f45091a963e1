/*
 * Fluent builder handed out by ParameterizedPlugin.addParameter for one host parameter and its
 * number. link registers a module-parameter binding under that number through the plugin's bind,
 * then returns a ParameterLinkBuilder that can come back to this builder.
 */
package com.zensanix.aundine.engine.plugin;

import com.zensanix.aundine.engine.parameter.ChannelDescriptor;
import com.zensanix.aundine.engine.parameters.PluginParameter;
import com.zensanix.aundine.engine.parameter.mapping.Mapping;

public class ParameterBuilder {
    protected int index;
    protected PluginParameter binding;
    final ParameterizedPlugin plugin;

    public ParameterBuilder(ParameterizedPlugin plugin, int index, PluginParameter binding) {
        this.plugin = plugin;
        this.index = index;
        this.binding = binding;
    }

    public ParameterBuilder enableMotion() {
        // Changes the motion state held by this host parameter's binding.
        binding.getMotion().enableMotion();
        return this;
    }

    public ParameterLinkBuilder link(String parameterName, Mapping mapping) {
        // bind reads the module parameter's current Value from the plugin's processor, so
        // initProcessor must run before any link call.
        ChannelDescriptor parameter = plugin.bind(index, mapping, parameterName);
        return new ParameterLinkBuilder(plugin, this,index, binding, parameter);
    }

    /**
     * The only default applied here is enabling motion.
     */
    public ParameterBuilder withDefaults() {
        return enableMotion();
    }

    /**
     * Alias of link.
     */
    public ParameterLinkBuilder bind(String parameterName, Mapping mapping) {
        return link(parameterName, mapping);
    }
}
