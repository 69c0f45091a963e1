/*
 * Capacitance units as ValueSource constants whose value is the multiplier to farads, from F at
 * 1.0 down to pF at 1E-12. getValue returns the multiplier boxed, which ScaledValue casts to
 * Double.
 */
package com.zensanix.aundine.units.types;

import com.zensanix.aundine.model.ValueSource;

public enum CapacitanceUnit implements ValueSource {
    F(1.0), mF(1E-3), muF(1E-6), nF(1E-9), pF(1E-12);

    private double factor;

    CapacitanceUnit(double factor) {
        this.factor = factor;
    }

    public Double getFactor() {
        return factor;
    }

    @Override
    public Object getValue() {
        return getFactor();
    }
}
