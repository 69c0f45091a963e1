/*
 * Maps a double between two ranges along a straight line and back: the constructor derives slope m
 * and intercept b from the endpoints, writeValue maps from-range to to-range, and readValue
 * inverts the line. Inputs exactly equal to an endpoint return the matching endpoint without
 * arithmetic, and every other result is clamped to the target range.
 */
package com.zensanix.aundine.engine.mappings;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.common.callbacks.tuple.Pair;
import com.zensanix.aundine.scaling.MathUtils;

public class LinearMapping implements ValueMapping {

    private final double m, b;
    private final Pair from, to;
    public static Pair unitRange = new Pair(0.0d, 1.0d);
    public static Pair invertedRange = new Pair(1.0d, 0.0d);

    public LinearMapping(Pair to) {
        this(unitRange, to);
    }

    public LinearMapping(Pair from, Pair to) {
        this.from = from;
        this.to = to;

        double toa = (double) to.getFirst();
        double tob = (double) to.getSecond();

        double froma = (double) from.getFirst();
        double fromb = (double) from.getSecond();

        // Example: mapping 0..1 to 10..20 gives m = (10-20)/(0-1) = 10 and b = 10 - 10*0 = 10, so
        // 0.5 maps to 15; equal from-endpoints make m infinite or NaN.
        m = (toa - tob) / (froma - fromb);
        b = toa - m * froma;
    }

    @Override
    public void writeValue(double from, Value to) {
        double res;

        // Exact endpoint matches skip the line, so endpoints come back without rounding error; an
        // inverted range such as invertedRange works the same way.
        if (from == (double) this.from.getFirst()) {
            res = (double) this.to.getFirst();
        } else if (from == (double) this.from.getSecond()) {
            res = (double) this.to.getSecond();
        } else {
            res = m * from + b;
            res = MathUtils.clampToRange(res, this.to);
        }

        to.setValue(res);
    }

    @Override
    public double readValue(Value from) {
        double val = (double) from.getValue();
        if (val == (double) to.getFirst()) {
            return (double) this.from.getFirst();
        } else if (val == (double) to.getSecond()) {
            return (double) this.from.getSecond();
        } else {
            // Solves res = m*x + b for x, then clamps x into the source range.
            double res = ((double) from.getValue() - b) / m;
            return MathUtils.clampToRange(res, this.from);
        }
    }
}
