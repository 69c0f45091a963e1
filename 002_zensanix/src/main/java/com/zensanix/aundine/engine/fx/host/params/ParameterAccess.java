package com.zensanix.aundine.engine.fx.host.params;

import com.zensanix.aundine.core.plugin.params.ParameterSpec;
import com.zensanix.aundine.core.plugin.values.Cell;
import com.zensanix.aundine.engine.fx.parameters.FxParameters;

/**
 * Name-based access to a module's parameters; updateValue may queue a value until flushPending
 * applies it.
 */
public interface ParameterAccess {

    public ParameterSpec getParameter(String name);

    public void setValue(String name, Cell value);

    public void updateValue(String name, Cell value);

    public FxParameters getDefaults();

    public void reset();

    public void flushPending();
}
