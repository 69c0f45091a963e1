package com.zensanix.aundine.circuit.device;

import com.zensanix.aundine.circuit.component.Resistor;

/**
 * Resistor scaled by a CapacitanceUnit factor: 10 with nF gives 1e-8.
 */
public class CapacitanceResistor extends Resistor {

    public CapacitanceResistor(double scale, CapacitanceUnit unit) {
        super(scale, unit);
    }
}
