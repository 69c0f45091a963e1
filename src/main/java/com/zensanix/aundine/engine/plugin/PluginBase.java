/*
 * Shared plug-in state for subclasses: the host, the parameter collections, the default program
 * and the descriptor. Both plug types and inputs are derived from isParallel, and several getters
 * return the same underlying collection.
 */
package com.zensanix.aundine.engine.plugin;

import com.zensanix.aundine.callbacks.Vendor;
import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.program.PlugType;
import com.zensanix.aundine.engine.program.Program;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public abstract class PluginBase implements Plugin {
    protected AudioSystem host;

    protected final Collection parameters = new ArrayList<>();
    /**
     * Filled by addParameter and returned as the live list by both getParameters and getOutputs.
     * Callers therefore see later additions.
     */
    protected final Collection outputs = new ArrayList<>();
    /**
     * Holds programs appended by PluginParameterBuilder.register. It is returned by both getLinks
     * and getPrograms.
     */
    protected final Collection links = new ArrayList<>();
    /**
     * Written by PluginParameterBuilder.setDefault. The last call wins.
     */
    protected Program defaultProgram;
    /**
     * Remains null until a subclass calls setDescriptor, and descriptor returns that null.
     */
    private PluginDescriptor descriptorValue;

    public PluginBase(AudioSystem host) {
        this.host = host;
    }

    protected void setDescriptor (
            String id,
            String name,
            String description,
            Vendor vendor,
            ParamRange version
    ){
        descriptorValue = new PluginDescriptor(
                id,
                name,
                description,
                vendor,
                version
        );
    }

    @Override
    public Collection getParameters() {
        return outputs;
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

    /*
     * The host adapter's calls: initialize builds the plugin (activate), postInitialize prepares
     * it (deactivate), and start and stop bracket processing (beginBlock and endBlock). A plugin
     * that processes in parallel is a 2 in 2 out plug.
     */

    @Override
    public void initialize() {
        activate();
    }

    @Override
    public void postInitialize() {
        deactivate();
    }

    @Override
    public void start() {
        beginBlock();
    }

    @Override
    public void stop() {
        endBlock();
    }

    @Override
    public void release() {

    }

    @Override
    public Collection getPlugTypes() {
        // A parallel plug-in reports exactly PLUG_2_IN_2_OUT. Otherwise it reports an empty list.
        return isParallel() ? Collections.singletonList(PlugType.PLUG_2_IN_2_OUT) : Collections.emptyList();
    }

    @Override
    public Collection getInputs() {
        // Inputs are the same list as plug types, so a non-parallel plug-in reports no inputs.
        return getPlugTypes();
    }

    @Override
    public Collection getPrograms() {
        return links;
    }
}
