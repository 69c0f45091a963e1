/*
 * Static constructors for model values and circuit devices. They build plain Values from ints or
 * doubles, an IntValue, component values paired with a unit enum, a diode from its two constants,
 * and a SumDevice over any number of devices.
 */
package com.zensanix.aundine.units;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.model.IntValue;
import com.zensanix.aundine.circuit.device.AbstractDevice;
import com.zensanix.aundine.circuit.device.CapacitanceResistor;
import com.zensanix.aundine.units.types.CapacitanceUnit;
import com.zensanix.aundine.circuit.device.SumDevice;
import com.zensanix.aundine.circuit.device.DiodeModel;
import com.zensanix.aundine.circuit.device.ResistorWithUnit;
import com.zensanix.aundine.units.types.ResistanceUnit;
import com.zensanix.aundine.circuit.device.VoltageResistor;
import com.zensanix.aundine.units.types.VoltageUnit;

public class UnitFactory {

    public static Value fromInt(int value) {
        return new Value(value);
    }

    public static Value fromDouble(double value) {
        return new Value(value);
    }

    public static IntValue fromIntLinear(int value) {
        return new IntValue(value);
    }

    /**
     * Pairs a coefficient with a capacitance unit, for example scaled(4.7, CapacitanceUnit.nF).
     */
    public static CapacitanceResistor scaled(double coeff, CapacitanceUnit unit) {
        return new CapacitanceResistor(coeff, unit);
    }

    public static ResistorWithUnit resistance(double coeff, ResistanceUnit unit) {
        return new ResistorWithUnit(coeff, unit);
    }

    public static VoltageResistor voltage(double coeff, VoltageUnit unit) {
        return new VoltageResistor(coeff, unit);
    }

    /**
     * Takes the saturation current first and the emission coefficient second, in the order
     * ReferencePresets passes them.
     */
    public static DiodeModel diode(double saturationCurrent, double emissionCoefficient) {
        return new DiodeModel(saturationCurrent, emissionCoefficient);
    }

    /**
     * Called with no devices, this passes an empty array to SumDevice.
     */
    public static SumDevice combine(AbstractDevice... quantities) {
        return new SumDevice(quantities);
    }
}
