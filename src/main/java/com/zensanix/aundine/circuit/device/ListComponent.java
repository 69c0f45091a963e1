/*
 * Value whose payload is a raw List, for list-shaped parameter values.
 */
package com.zensanix.aundine.circuit.device;

import com.zensanix.aundine.model.Value;
import java.util.List;

public class ListComponent extends Value {

    public ListComponent(List value) {
        super(value);
    }
}
