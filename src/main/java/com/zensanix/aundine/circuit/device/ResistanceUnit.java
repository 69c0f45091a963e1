/*
 * Resistance units whose value is the factor to ohms, e.g. 4.7 with kOhm gives 4700 through
 * Resistor.
 */
package com.zensanix.aundine.circuit.device;

import com.zensanix.aundine.model.ValueSource;

public enum ResistanceUnit implements ValueSource<Double> {

    Ohm(1.0),
    kOhm(1e3),
    MOhm(1e6);

    private double value;

    ResistanceUnit(double value) {
        this.value = value;
    }

    @Override
    public Double getValue() {
        return value;
    }
}
