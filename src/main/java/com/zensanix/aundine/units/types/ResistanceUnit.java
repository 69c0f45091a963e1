/*
 * Resistance units, each carrying a factor to ohms that getValue exposes to ValueSource consumers.
 */
package com.zensanix.aundine.units.types;

import com.zensanix.aundine.model.ValueSource;

public enum ResistanceUnit implements ValueSource{
    
    /**
     * Each factor converts to ohms, e.g. 4.7 kOhm is 4.7 * 1000.0 = 4700 ohms.
     */
    Ohm(1.0), kOhm(1000.0), MOhm(1000000.0), GOhm(1E9);

    private double factor;

    ResistanceUnit(double factor) {
        this.factor = factor;
    }

    public Double getFactor() {
        return factor;
    }

    @Override
    public Object getValue() {
        // Boxes the factor as a Double, the type ScaledValue casts a unit's value to.
        return getFactor();
    }
}
