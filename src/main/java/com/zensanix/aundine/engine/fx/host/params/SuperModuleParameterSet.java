/*
 * A parameter set for a SuperModule that adds named bindings to the module and default parameters.
 * Each binding points at a parameter of some target. Every lookup and write tries the local map
 * first and falls back to a binding. updateValue on a bound name is forwarded to the binding's
 * target through changeParameter rather than queued here.
 */
package com.zensanix.aundine.engine.fx.host.params;

import com.zensanix.aundine.common.callbacks.parameters.Parameter;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.fx.manager.ModuleChannel;
import com.zensanix.aundine.engine.fx.supermodules.ParameterBinding;
import com.zensanix.aundine.engine.fx.supermodules.SuperModule;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SuperModuleParameterSet extends AbstractParameterSet {

    /**
     * Maps bound names to their ParameterBinding. It is kept apart from parameters so that each
     * method can try the local map first.
     */
    protected final Map superParameters = new HashMap();

    public SuperModuleParameterSet(AudioSystem audioSystem, SuperModule module, ModuleChannel environment) {
        super(audioSystem, module, environment);

        // A binding whose name equals a module or default parameter aborts construction. Bindings
        // are not checked against each other, so a later binding with the same name replaces the
        // earlier one.
        for (ParameterBinding pb : (Collection<ParameterBinding>) ((SuperModule) getModule()).superParameters()) {
            if (parameters.containsKey(pb.getName())) {
                throw new IllegalArgumentException("Parameter with name \"" + pb.getName() + "\" is already registered.");
            }
            superParameters.put(pb.getName(), pb);
        }

    }

    @Override
    public Parameter getParameter(String name) {
        checkParameter(name);

        if (parameters.containsKey(name)) {
            return (Parameter) parameters.get(name);
        }

        return ((ParameterBinding) superParameters.get(name)).getParameter();
    }

    @Override
    public void setValue(String name, Value value) {
        // Neither path goes through applyParameter, so attached commands are not run.
        checkParameter(name);
        if (parameters.containsKey(name)) {
            ((Parameter) parameters.get(name)).setValue(value);
        } else {
            ((ParameterBinding) superParameters.get(name)).getParameter().setValue(value);
        }
    }

    @Override
    public void updateValue(String name, Value value) {
        checkParameter(name);

        if (parameters.containsKey(name)) {
            setParameter(name, value);
        } else {
            ParameterBinding pb = (ParameterBinding) superParameters.get(name);
            // The target is addressed by the bound parameter's own name, which can differ from the
            // name the binding is registered under. For bound names this method neither queues the
            // value nor runs listeners itself.
            pb.getTarget().changeParameter(pb.getParameter().getName(), value);
        }

    }

    /**
     * The message lists both key sets, so the caller can see every valid local and bound name.
     */
    public void checkParameter(String name) {
        if (!parameters.containsKey(name) && !superParameters.containsKey(name)) {
            throw new IllegalArgumentException("PluginParameter \"" + name + "\" is "
                    + "not specified in current effect.\n" + "List of required parameters: "
                    + parameters.keySet() + ". List of required super parameters:"
                    + superParameters.keySet() + ".");
        }
    }
}
