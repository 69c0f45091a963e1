package com.zensanix.aundine.circuit.component;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.model.ValueSource;

/**
 * Stored value is scale times the unit's factor: 4.7 with kOhm gives 4700.0.
 */
public class Resistor extends  Value<Double>{

    protected double scale;
    protected ValueSource unit;
    protected boolean enabled = true;

public Resistor(double scale,ValueSource unit){
    // The unit's value must unbox to a double, or a ClassCastException is thrown.
    super (scale * (double) unit.getValue());
    this.scale = scale;
    this.unit = unit ;


}

    /**
     * The value in base units (ohms, farads or volts): scale times the unit's factor.
     */
    public double getBaseValue() {
        return getValue();
    }
}
