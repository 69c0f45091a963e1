package com.zensanix.aundine.units.presets;

import com.zensanix.aundine.units.UnitFactory;
import com.zensanix.aundine.circuit.device.DiodeModel;

/**
 * Each call builds a new pair from the same fixed constants.
 */
public class ReferencePresets {

    public static DiodeModel getPresetA() {
        return UnitFactory.pair(2E-10, 2.19);
    }

    public static DiodeModel getPresetB() {
        return UnitFactory.pair(9.32E-11, 3.73);
    }
}
