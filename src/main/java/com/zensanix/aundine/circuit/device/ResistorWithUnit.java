package com.zensanix.aundine.circuit.device;

import com.zensanix.aundine.circuit.component.Resistor;
import com.zensanix.aundine.model.ValueSource;

/**
 * Resistor scaled by a ResistanceUnit: 2.2 with kOhm gives 2200.
 */
public class ResistorWithUnit extends Resistor {

    public ResistorWithUnit(double scale, ResistanceUnit unit) {
        super(scale, unit);
    }

    /**
     * Same, for any unit whose value is its factor to ohms, such as the units.types enums.
     */
    public ResistorWithUnit(double scale, ValueSource unit) {
        super(scale, unit);
    }
}
