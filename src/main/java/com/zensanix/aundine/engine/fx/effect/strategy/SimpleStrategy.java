/*
 * Resolves parameters from the table built by BaseStrategy alone; each access first checks the
 * name and throws IllegalArgumentException if it is unknown.
 */
package com.zensanix.aundine.engine.fx.effect.strategy;

import com.zensanix.aundine.common.callbacks.parameters.Parameter;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.fx.effect.EffectHost;
import com.zensanix.aundine.engine.fx.modules.AudioModule;
import com.zensanix.aundine.engine.host.AudioSystem;

public class SimpleStrategy extends BaseStrategy {

    public SimpleStrategy(final AudioSystem context, final AudioModule module, final EffectHost host) {
        super(context, module, host);
    }

    @Override
    public Parameter getParameter(final String name) {
        checkParameter(name);
        return (Parameter) parameters.get(name);
    }

    /**
     * Stores the value without listener callbacks or deferral, whereas changeParameter goes
     * through applyParameter, which may queue the value and runs callbacks.
     */
    @Override
    public void setParameter(final String name, final Value value) {
        checkParameter(name);
        ((Parameter) parameters.get(name)).setValue(value);
    }

    @Override
    public void changeParameter(final String name, final Value value) {
        checkParameter(name);
        applyParameter(name, value);
    }

    public void checkParameter(final String name) {
        if (!parameters.containsKey(name)) {
            throw new IllegalArgumentException("PluginParameter \"" + name + "\" is not specified in current effect.\n");
        }
    }
}
