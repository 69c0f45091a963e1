/*
 * Capacitance units whose value is the factor to farads; Resistor multiplies a scale by it, so 47
 * with muF gives 4.7e-5.
 */
package com.zensanix.aundine.circuit.device;

import com.zensanix.aundine.model.ValueSource;

public enum CapacitanceUnit implements ValueSource<Double> {

    F(1.0),
    mF(1e-3),
    muF(1e-6),
    nF(1e-9),
    pF(1e-12);

    private double value;

    CapacitanceUnit(double value) {
        this.value = value;
    }

    @Override
    public Double getValue() {
        return value;
    }
}
