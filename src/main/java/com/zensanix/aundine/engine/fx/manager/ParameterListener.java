package com.zensanix.aundine.engine.fx.manager;

import com.zensanix.aundine.model.Value;

/**
 * Allows to receive parameter change events.
 */
public interface ParameterListener {

  /**
   * Allows to change parameter.
   *
   * @param id    id of parameter to change.
   * @param value desired value.
   */
  void changeParameter(String id, Value value);

}
