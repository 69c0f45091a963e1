/*
 * Second stage of the parameter chain, carrying the ChannelDescriptor that link just created.
 * linkParameter records that descriptor's mapping as the number's program default. endLink makes
 * the host parameter render the module cell and returns the parent builder.
 */
package com.zensanix.aundine.engine.plugin;

import com.zensanix.aundine.engine.parameter.ChannelDescriptor;
import com.zensanix.aundine.engine.parameters.PluginParameter;

public class ParameterLinkBuilder extends ParameterBuilder {
    private ParameterBuilder parent;
    private ChannelDescriptor linkedParameter;
    final ParameterizedPlugin owner;

    public ParameterLinkBuilder(ParameterizedPlugin owner, ParameterBuilder parent, int index, PluginParameter binding, ChannelDescriptor linkedParameter) {
        super(owner, index, binding);
        this.owner = owner;
        this.parent = parent;
        this.linkedParameter = linkedParameter;
    }

    public ParameterLinkBuilder linkParameter() {
        // linkages is keyed by parameter number, so a later linkParameter for the same number
        // replaces the earlier mapping. PluginParameterBuilder.link decodes program values with
        // this mapping.
        owner.linkages.put(index, linkedParameter.getMapping());
        return this;
    }

    public ParameterBuilder endLink() {
        // This replaces any renderer that addParameterWithUnits set earlier.
        binding.setRenderer(ParameterFactory.cellValue(linkedParameter.getCell()));
        return parent;
    }

    public ParameterBuilder asDiscrete() {
        return endLink();
    }

    public ParameterLinkBuilder done() {
        return linkParameter();
    }
}
