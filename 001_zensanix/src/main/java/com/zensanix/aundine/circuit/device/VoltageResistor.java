package com.zensanix.aundine.circuit.device;

import com.zensanix.aundine.circuit.component.Resistor;

/**
 * Resistor scaled by a VoltageUnit factor: 5 with mV gives 0.005.
 */
public class VoltageResistor extends  Resistor{

    public VoltageResistor(double scale, VoltageUnit unit) {
        super(scale, unit);
    }
}
