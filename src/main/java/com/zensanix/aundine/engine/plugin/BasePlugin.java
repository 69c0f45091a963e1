/*
 * Base for plugins that keep their plug types, programs and plugin parameters in three ArrayLists,
 * created empty in the constructor and filled by subclasses through protected helpers. The
 * PluginApi getters return those lists directly, start and stop call activate and deactivate, and
 * postInitialize calls release, so a subclass hooks into the lifecycle by overriding those
 * methods. The descriptor stays null until setDescriptor runs.
 */
package com.zensanix.aundine.engine.plugin;

import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.callbacks.Vendor;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.program.PlugType;
import com.zensanix.aundine.engine.program.Program;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Subclasses fill inputs, parameters and outputs; the getters return these live lists, not copies.
 * inputs holds the plug types, outputs the plugin parameters and parameters the programs.
 */
public abstract class BasePlugin implements PluginApi {
    protected final Collection inputs;
    protected final Collection parameters;
    protected final Collection outputs;
    private PluginDescriptor pluginDescriptor;
    protected Program selected;
    protected AudioSystem host;

    public BasePlugin(AudioSystem host) {
        this.inputs = new ArrayList();
        this.parameters = new ArrayList();
        this.outputs = new ArrayList();
        this.host = host;
    }

    /**
     * A type already present, by equals, is skipped, so repeated calls from setPlugType or
     * FxPlugin.createEffect leave a single entry.
     */
    protected void addInput(PlugType type) {
        if (!inputs.contains(type))
            inputs.add(type);
    }

    protected void setPlugType(PlugType type) {
        addInput(type);
    }

    @Override
    public void release() {
    }

    /**
     * Each call builds a new descriptor and replaces the one held before.
     */
    protected void setDescriptor(String uid, String name, String description, Vendor vendor, ParamRange version) {
        pluginDescriptor = new PluginDescriptor(uid, name, description, vendor, version);
    }

    @Override
    public Collection getInputs() {
        return inputs;
    }

    @Override
    public Collection getOutputs() {
        return outputs;
    }

    @Override
    public Collection getParameters() {
        return outputs;
    }

    @Override
    public Collection getPrograms() {
        return parameters;
    }

    @Override
    public Collection getPlugTypes() {
        return inputs;
    }

    /**
     * This only calls release, which FxPlugin overrides to prepare its effect.
     */
    @Override
    public void postInitialize() {
        release();
    }

    @Override
    public void start() {
        activate();
    }

    @Override
    public void stop() {
        deactivate();
    }

    @Override
    public PluginDescriptor descriptor() {
        return pluginDescriptor;
    }

    @Override
    public void deactivate() {

    }
}
