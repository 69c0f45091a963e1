package com.zensanix.aundine.circuit.device;

import com.zensanix.aundine.circuit.component.Resistor;
import com.zensanix.aundine.model.ValueSource;

/**
 * Resistor scaled by a VoltageUnit factor: 5 with mV gives 0.005.
 */
public class VoltageResistor extends  Resistor{

    public VoltageResistor(double scale, VoltageUnit unit) {
        super(scale, unit);
    }

    /**
     * Same, for any unit whose value is its factor to volts, such as the units.types enums.
     */
    public VoltageResistor(double scale, ValueSource unit) {
        super(scale, unit);
    }
}
