package com.zensanix.aundine.units.presets;

import com.zensanix.aundine.units.UnitFactory;
import com.zensanix.aundine.circuit.device.DiodeModel;

/**
 * Each call builds a new diode model from the same fixed constants.
 */
public class ReferencePresets {

    public static DiodeModel getPresetA() {
        return UnitFactory.diode(2E-10, 2.19);
    }

    public static DiodeModel getPresetB() {
        return UnitFactory.diode(9.32E-11, 3.73);
    }
}
