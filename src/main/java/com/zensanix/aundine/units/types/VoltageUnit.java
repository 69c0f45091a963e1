/*
 * Voltage units as ValueSource constants whose value is the multiplier to volts, from muV at 1E-6
 * up to MV at 1E6. getValue returns the multiplier boxed, which ScaledValue casts to Double.
 */
package com.zensanix.aundine.units.types;

import com.zensanix.aundine.model.ValueSource;

public enum VoltageUnit implements ValueSource {
    muV(1E-6), mV(1E-3), V(1.0), kV(1E3), MV(1E6);

    private double factor;

    VoltageUnit(double factor) {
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
