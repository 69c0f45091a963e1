/*
 * Adds a second table of parameter bindings from a SuperModule beside the ordinary table; a name
 * is looked up in the ordinary table first, then among the bindings. Changing a bound parameter is
 * forwarded to the binding's target under the bound parameter's own name, so it skips this
 * strategy's applyParameter.
 */
package com.zensanix.aundine.engine.fx.effect.strategy;

import com.zensanix.aundine.common.callbacks.parameters.Parameter;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.fx.effect.EffectHost;
import com.zensanix.aundine.engine.fx.supermodules.SuperModule;
import com.zensanix.aundine.engine.fx.supermodules.ParameterBinding;
import com.zensanix.aundine.engine.host.AudioSystem;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SuperStrategy extends BaseStrategy {
    protected final Map superParameters = new HashMap();

    public SuperStrategy(final AudioSystem context, final SuperModule module, final EffectHost host) {
        super(context, module, host);

        for (ParameterBinding parameter : (Collection<ParameterBinding>) module.superParameters()) {
            // A binding may not reuse an ordinary parameter name, since lookups check the ordinary
            // table first and would never reach it; a second binding with an already bound name
            // replaces the first in the map.
            if (parameters.containsKey(parameter.getName())) {
                throw new IllegalArgumentException("Parameter with name \"" + parameter.getName() + "\" is already registered.");
            }
            superParameters.put(parameter.getName(), parameter);
        }
    }

    @Override
    public Parameter getParameter(final String name) {
        checkParameter(name);
        if (parameters.containsKey(name)) {
            return (Parameter) parameters.get(name);
        }
        return ((ParameterBinding) superParameters.get(name)).getParameter();
    }

    @Override
    public void setParameter(final String pName, final Value pValue) {
        checkParameter(pName);
        if (parameters.containsKey(pName)) {
            ((Parameter) parameters.get(pName)).setValue(pValue);
        } else {
            ((ParameterBinding) superParameters.get(pName)).getParameter().setValue(pValue);
        }
    }

    @Override
    public void changeParameter(final String pName, final Value pValue) {
        checkParameter(pName);
        if (parameters.containsKey(pName)) {
            applyParameter(pName, pValue);
        } else {
            final ParameterBinding parameter = (ParameterBinding) superParameters.get(pName);
            parameter.getTarget().changeParameter(parameter.getParameter().getName(), pValue);
        }
    }

    public void checkParameter(final String name) {
        if (!parameters.containsKey(name) && !superParameters.containsKey(name)) {
            // The message lists both known name sets to show which names the effect accepts.
            throw new IllegalArgumentException("PluginParameter \"" + name + "\" is not specified in current effect.\n"
                    + "List of required parameters: " + parameters.keySet() + ". List of required super parameters:" + superParameters.keySet() + ".");
        }
    }
}
