/*
 * Name-based access to an effect's parameters, with a direct write and a possibly deferred write,
 * the default set, reset, and flushing of pending values.
 */
package com.zensanix.aundine.engine.fx.host.params;

import com.zensanix.aundine.common.callbacks.parameters.Parameter;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.fx.parameters.FxParameters;

public interface ParameterAccess {

    public Parameter getParameter(String name);

    public void setValue(String name, Value value);

    public void updateValue(String name, Value value);

    public FxParameters getDefaults();

    public void reset();

    public void flushPending();
}
