/*
 * A parameter listener that also takes a named parameter change with its new value.
 */
package com.zensanix.aundine.engine.fx.effect;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.fx.manager.ParameterListener;

public interface ParameterSink extends ParameterListener {

    void changeParameter(final String pName, final Value pValue);
}
