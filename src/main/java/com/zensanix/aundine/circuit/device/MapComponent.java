/*
 * Value whose payload is a raw Map, for keyed parameter values.
 */
package com.zensanix.aundine.circuit.device;

import com.zensanix.aundine.model.Value;
import java.util.Map;

public class MapComponent extends Value {

    public MapComponent(Map value) {
        super(value);
    }
}
