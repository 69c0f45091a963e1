/*
 * Passes doubles through unchanged in both directions; readValue casts the stored value to double.
 */
package com.zensanix.aundine.engine.mappings;

import com.zensanix.aundine.model.Value;

public class IdentityMapping implements ValueMapping {

    @Override
    public void writeValue(double from, Value to) {
        to.setValue(from);
    }

    @Override
    public double readValue(Value from) {
        return (double) from.getValue();
    }
}
