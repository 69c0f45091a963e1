package com.zensanix.aundine.units;

import com.zensanix.aundine.api.model.value.Cell;
import com.zensanix.aundine.api.model.value.IntCell;
import com.zensanix.aundine.units.types.AbstractQuantity;
import com.zensanix.aundine.circuit.units.values.types.Capacitance;
import com.zensanix.aundine.units.types.CapacitanceUnit;
import com.zensanix.aundine.circuit.units.values.types.CombinedQuantity;
import com.zensanix.aundine.circuit.units.values.types.Pair;
import com.zensanix.aundine.circuit.units.values.types.Resistance;
import com.zensanix.aundine.units.types.ResistanceUnit;
import com.zensanix.aundine.circuit.units.values.types.Voltage;
import com.zensanix.aundine.units.types.VoltageUnit;

/**
 * Static shortcuts for cells and unit quantities. Every call builds a new object, so callers never
 * share a result.
 */
public class UnitFactory {

    public static Cell fromInt(int value) {
        return new Cell(value);
    }

    public static Cell fromDouble(double value) {
        return new Cell(value);
    }

    public static IntCell fromIntLinear(int value) {
        return new IntCell(value);
    }

    /**
     * Builds a capacitance from a coefficient and its unit, e.g. 4.7 with nF.
     */
    public static Capacitance scaled(double coeff, CapacitanceUnit unit) {
        return new Capacitance(coeff, unit);
    }

    public static Resistance resistance(double coeff, ResistanceUnit unit) {
        return new Resistance(coeff, unit);
    }

    public static Voltage voltage(double coeff, VoltageUnit unit) {
        return new Voltage(coeff, unit);
    }

    public static Pair pair(double x, double y) {
        return new Pair(x, y);
    }

    /**
     * Accepts any number of quantities, including none, which passes an empty array.
     */
    public static CombinedQuantity combine(AbstractQuantity... quantities) {
        return new CombinedQuantity(quantities);
    }
}
