/*
 * AudioProcessor whose callbacks all do nothing, so channel and parameter changes are dropped.
 * createInstance puts it in a ParameterBus with a StubProcessor, and createHost, also reached
 * through getIntegrationSystem, puts it in one with a NullProcessor; each call builds a new bus.
 */
package com.zensanix.aundine.engine.stub;

import com.zensanix.aundine.engine.host.AudioProcessor;
import com.zensanix.aundine.engine.host.ParameterBus;
import com.zensanix.aundine.engine.parameters.PluginParameter;

public class StubPlugin implements AudioProcessor {

    public ParameterBus createInstance() {
        return new ParameterBus(this, new StubProcessor());
    }

    @Override
    public void stop() {

    }

    @Override
    public void reInitializeProgram() {

    }

    @Override
    public void changedParameter(PluginParameter parameter, double value) {

    }

    @Override
    public void setNumIO(int numInputs, int numOutputs) {

    }

    public ParameterBus createHost() {
        return new ParameterBus(this, new NullProcessor());
    }

    public ParameterBus getIntegrationSystem() {
        return createHost();
    }
}
