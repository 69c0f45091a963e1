/*
 * A parameter set for a single AudioModule that checks every name against the merged map before
 * use and rejects unknown names with IllegalArgumentException.
 */
package com.zensanix.aundine.engine.fx.host.params;

import com.zensanix.aundine.common.callbacks.parameters.Parameter;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.fx.manager.ModuleChannel;
import com.zensanix.aundine.engine.fx.modules.AudioModule;

public class ModuleParameterSet extends AbstractParameterSet {

    public ModuleParameterSet(AudioSystem audioSystem, AudioModule module, ModuleChannel environment) {
        super(audioSystem, module, environment);
    }

    @Override
    public Parameter getParameter(String name) {
        checkParameter(name);
        return (Parameter) parameters.get(name);
    }

    /**
     * Writes straight to the Parameter, ignoring the frozen state and running no listeners.
     * updateValue goes through setParameter instead, which queues values for frozen parameters and
     * runs the listeners.
     */
    @Override
    public void setValue(String name, Value value) {
        checkParameter(name);
        ((Parameter) parameters.get(name)).setValue(value);
    }

    @Override
    public void updateValue(String name, Value value) {
        checkParameter(name);
        setParameter(name, value);
    }

    public void checkParameter(String name) {
        if (!parameters.containsKey(name)) {
            throw new IllegalArgumentException("PluginParameter \"" + name + "\" is " + "not specified in current effect.\n");
        }
    }

}
