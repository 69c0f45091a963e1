package com.zensanix.aundine.engine.plugin;

import com.zensanix.aundine.api.model.Category;
import com.zensanix.aundine.api.model.Layout;
import com.zensanix.aundine.api.model.PluginDescriptor;
import com.zensanix.aundine.engine.system.AudioSystem;
import com.zensanix.aundine.engine.plugin.control.program.PluginParameter;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Holds the collections and descriptor shared by plugins. Subclasses fill them.
 */
public abstract class PluginBase implements Plugin {
    protected AudioSystem host;

    /**
     * The getters return these live lists, so changes made through them show up here.
     */
    protected final Collection parameters = new ArrayList<>();
    protected final Collection outputs = new ArrayList<>();
    protected final Collection links = new ArrayList<>();
    protected PluginParameter bypassParameter;
    private PluginDescriptor descriptorValue;

    public PluginBase(AudioSystem host) {
        this.host = host;
    }

    protected void setDescriptor (
            String id,
            String name,
            String description,
            Category category,
            Layout layout
    ){
        // Until this runs, descriptor() returns null. Each call replaces the earlier descriptor.
        descriptorValue = new PluginDescriptor(
                id,
                name,
                description,
                category,
                layout
        );
    }

    @Override
    public Collection getParameters() {
        return parameters;
    }

    @Override
    public Collection getOutputs() {
        return outputs;
    }

    @Override
    public Collection getLinks() {
        return links;
    }

    @Override
    public PluginDescriptor descriptor() { return descriptorValue; }

    @Override
    public void endBlock() {

    }

    @Override
    public void deactivate() {

    }
}
