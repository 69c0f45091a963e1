/*
 * One 1.0 GOhm resistor is built when the class loads, and every getDefault call returns that same
 * shared instance.
 */
package com.zensanix.aundine.units.presets;

import com.zensanix.aundine.units.UnitFactory;
import com.zensanix.aundine.circuit.device.ResistorWithUnit;
import com.zensanix.aundine.units.types.ResistanceUnit;

public class DefaultResistance {
    private static final ResistorWithUnit DEFAULT = UnitFactory.resistance(1.0, ResistanceUnit.GOhm);

    public static ResistorWithUnit getDefault() {
        return DEFAULT;
    }
}
