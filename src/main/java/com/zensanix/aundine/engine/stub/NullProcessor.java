/*
 * Satisfies the Plugin contract with an object that holds no state and does nothing. Every
 * lifecycle, block, event and audio call returns at once, and every collection getter returns an
 * empty list, so callers see no parameters, outputs, links, inputs, plug types or programs. Unlike
 * PluginBase, initialize, postInitialize, start and stop do not forward to activate, deactivate,
 * beginBlock or endBlock, and no call order is required.
 */
package com.zensanix.aundine.engine.stub;

import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.util.Utils;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.host.SystemEvent;
import com.zensanix.aundine.engine.plugin.ParamRanges;
import com.zensanix.aundine.engine.plugin.Plugin;
import com.zensanix.aundine.engine.parameters.PluginParameter;

import java.util.Collection;
import java.util.Collections;

/**
 * Plugin with no parameters, outputs or links. Every callback is a no-op and it never processes
 * in parallel.
 */
public class NullProcessor implements Plugin {
    @Override
    public Collection getParameters() {
        // Collections.emptyList is immutable, so adding to any of these collections throws.
        return Collections.emptyList();
    }

    @Override
    public Collection getOutputs() {
        return Collections.emptyList();
    }

    @Override
    public Collection getLinks() {
        return Collections.emptyList();
    }

    @Override
    public void activate() {

    }

    @Override
    public void deactivate() {

    }

    @Override
    public void setParameter(PluginParameter parameter, double value) {

    }

    @Override
    public void beginBlock() {

    }

    @Override
    public void endBlock() {

    }

    @Override
    public PluginDescriptor descriptor() {
        // Builds a new descriptor with fixed placeholder text on every call.
        return new PluginDescriptor(
                "dummy-id",
                "dummy-name",
                "dummy-description",
                Utils.getVendor(),
                ParamRanges.createRange(1,1,0));
    }

    @Override
    public void process(double[][] input, double[][] output, int frames) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void processSystemEvent(SystemEvent event, AudioSystem system) {

    }

    @Override
    public boolean isParallel() {
        return false;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void postInitialize() {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void release() {

    }

    @Override
    public Collection getInputs() {
        return Collections.emptyList();
    }

    @Override
    public Collection getPlugTypes() {
        // Returns empty directly instead of deriving plug types from isParallel as PluginBase
        // does.
        return Collections.emptyList();
    }

    @Override
    public Collection getPrograms() {
        return Collections.emptyList();
    }
}
