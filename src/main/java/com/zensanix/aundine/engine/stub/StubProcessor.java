/*
 * PluginApi with no behaviour: each lifecycle, parameter and event method returns without doing
 * anything, and each collection getter returns the shared immutable empty list from
 * Collections.emptyList. It is the plugin that StubPlugin.createInstance places in its
 * ParameterBus, so the bus reports no plug types, parameters or programs.
 */
package com.zensanix.aundine.engine.stub;

import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.util.Utils;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.host.SystemEvent;
import com.zensanix.aundine.engine.plugin.ParamRanges;
import com.zensanix.aundine.engine.plugin.PluginApi;
import com.zensanix.aundine.engine.parameters.PluginParameter;

import java.util.Collection;
import java.util.Collections;

public class StubProcessor implements PluginApi {

    @Override
    public void initialize() {

    }

    @Override
    public void release() {

    }

    @Override
    public void setParameter(PluginParameter parameter, double newValue) {

    }

    @Override
    public Collection getInputs() {
        return Collections.emptyList();
    }

    @Override
    public Collection getOutputs() {
        return Collections.emptyList();
    }

    @Override
    public Collection getParameters() {
        return Collections.emptyList();
    }

    @Override
    public void processSystemEvent(SystemEvent event, AudioSystem newHost) {

    }

    @Override
    public void activate() {

    }

    @Override
    public void deactivate() {

    }

    /**
     * The output array is never written, so callers see whatever it held before the call.
     */
    @Override
    public void process(double[][] input, double[][] output, int length) {

    }

    @Override
    public void reset() {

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
    public Collection getPlugTypes() {
        return Collections.emptyList();
    }

    @Override
    public Collection getPrograms() {
        return Collections.emptyList();
    }

    /**
     * Each call builds a new descriptor from fixed strings, the vendor from Utils.getVendor and a
     * version of major 1, minor 1, bug 0 from ParamRanges.createRange.
     */
    @Override
    public PluginDescriptor descriptor() {
        return new PluginDescriptor(
                "dummy-id",
                "dummy-name",
                "dummy-description",
                Utils.getVendor(),
                ParamRanges.createRange(1, 1, 0)
        );
    }
}
