package com.zensanix.aundine.circuit.device;

import com.zensanix.aundine.circuit.component.Resistor;

/**
 * Resistor scaled by a ResistanceUnit: 2.2 with kOhm gives 2200.
 */
public class ResistorWithUnit extends Resistor {

    public ResistorWithUnit(double scale, ResistanceUnit unit) {
        super(scale, unit);
    }
}
