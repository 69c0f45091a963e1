package com.zensanix.aundine.circuit.device;

import com.zensanix.aundine.circuit.component.Resistor;
import com.zensanix.aundine.model.ValueSource;

/**
 * Resistor scaled by a CapacitanceUnit factor: 10 with nF gives 1e-8.
 */
public class CapacitanceResistor extends Resistor {

    public CapacitanceResistor(double scale, CapacitanceUnit unit) {
        super(scale, unit);
    }

    /**
     * Same, for any unit whose value is its factor to farads, such as the units.types enums.
     */
    public CapacitanceResistor(double scale, ValueSource unit) {
        super(scale, unit);
    }
}
