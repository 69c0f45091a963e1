/*
 * Defines how an effect finds, sets and changes its parameters and exposes the shared effect data.
 * startDeferring and flushDeferred bracket an audio block so that changes made during it are
 * applied after it.
 */
package com.zensanix.aundine.engine.fx.effect.strategy;

import com.zensanix.aundine.common.callbacks.parameters.Parameter;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.fx.parameters.EffectParameters;

public interface ParameterStrategy {

    Parameter getParameter(final String name);

    void setParameter(final String pName, final Value pValue);

    void changeParameter(final String name, final Value value);

    EffectParameters getData();

    void startDeferring();

    void flushDeferred();
}
