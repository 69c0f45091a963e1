/*
 * Single-method callback that receives a plugin parameter and its new value as a double.
 */
package com.zensanix.aundine.engine.host;

import com.zensanix.aundine.engine.parameters.PluginParameter;

public interface ParameterListener {
  void changedParameter(PluginParameter parameter, double value);
}
