package com.zensanix.aundine.units.scaled;

import com.zensanix.aundine.api.model.value.Cell;
import com.zensanix.aundine.api.model.value.Unit;

public class ScaledValue extends Cell {
    protected double amount;
    protected Unit unit;
    protected boolean enabled = true;

    public ScaledValue(double amount, Unit unit) {
        // Stores amount times unit factor, e.g. 2.2 with factor 1E3 gives 2200.0. The unit value
        // must be a Double or the cast throws.
        super(amount * (Double) unit.getValue());
        this.amount = amount;
        this.unit   = unit;
    }
}
