/*
 * Runs the exponential curve with curveSteepness as its bend, then multiplies the clamped 0..1
 * result stored in the Value by scale, which gives 0..scale.
 */
package com.zensanix.aundine.engine.curves;

import com.zensanix.aundine.model.Value;

public class ScaledCurve extends ExponentialCurve {

    private final double scale;

    public ScaledCurve(double scale, double curveSteepness) {
        super(curveSteepness);
        this.scale = scale;
    }

    @Override
    public void writeValue(double from, Value to) {
        super.writeValue(from, to);
        to.setValue((double) to.getValue() * this.scale);
    }

}
