/*
 * S-shaped curve that is symmetric about (0.5, 0.5): the distance from the midpoint is bent
 * exponentially on each side, so inputs 0, 0.5 and 1 give 0, 0.5 and 1 before clamping to the
 * range.
 */
package com.zensanix.aundine.engine.curves;

import com.zensanix.aundine.common.callbacks.tuple.Pair;
import com.zensanix.aundine.engine.mappings.LinearMapping;

public class SymmetricCurve extends CurveMapping {

    private final double steepness;
    private final double logBase;

    public SymmetricCurve() {
        this(0.25, LinearMapping.unitRange);
    }

    public SymmetricCurve(double steepness, Pair range) {
        super(range);
        this.steepness = steepness;
        this.logBase = Math.log10(1 + 1 / this.steepness);
    }

    @Override
    protected double curve(double from) {
        if (from < 0.5) {
            return 0.5 - exponentialCurve(0.5 - from);
        }
        else /* from >= 0.5d */{
            return 0.5 + exponentialCurve(from - 0.5);
        }
    }

    private double exponentialCurve(double from) {
        // For d in 0..0.5, 2*d spans 0..1, so this returns 0 at d=0 and
        // 0.5*steepness*(1/steepness) = 0.5 at d=0.5.
        return 0.5 * steepness * (Math.pow(10, 2 * from * logBase) - 1);
    }

}
