/*
 * A Value whose stored number is amount times the unit's factor, computed once in the constructor.
 * For example, 4.7 with CapacitanceUnit.nF stores 4.7E-9.
 */
package com.zensanix.aundine.units.scaled;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.model.ValueSource;

public class ScaledValue extends Value {
    protected double amount;
    protected ValueSource unit;
    protected boolean enabled = true;

    public ScaledValue(double amount, ValueSource unit) {
        // The unit's getValue must return a Double, otherwise this cast throws ClassCastException.
        super(amount * (Double) unit.getValue());
        this.amount = amount;
        this.unit   = unit;
    }
}
