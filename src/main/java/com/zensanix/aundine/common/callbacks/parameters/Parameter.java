/*
 * Joins name, value, listener registration and mapping into one parameter contract. It adds a
 * frozen flag and a setValue that returns the parameter for chaining.
 */
package com.zensanix.aundine.common.callbacks.parameters;

import com.zensanix.aundine.handling.EventSource;
import com.zensanix.aundine.handling.Mapper;
import com.zensanix.aundine.handling.Named;
import com.zensanix.aundine.handling.Valued;
import com.zensanix.aundine.model.Value;

public interface Parameter extends EventSource, Named, Valued, Mapper {

    boolean isFrozen();

    Parameter setValue(Value value);
}
