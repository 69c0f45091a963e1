/*
 * Voltage units whose value is the factor to volts; V and kV are written as ints but stored as
 * doubles, e.g. 3.3 with mV gives 0.0033.
 */
package com.zensanix.aundine.circuit.device;

import com.zensanix.aundine.model.ValueSource;

public enum VoltageUnit implements ValueSource<Double> {

    muV(1e-6),
    mV(1e-3),
    V(1),
    kV(1000),
    MV(1000000);

    private double value;

    VoltageUnit(double value) {
        this.value = value;
    }

    @Override
    public Double getValue() {
        return value;
    }
}
