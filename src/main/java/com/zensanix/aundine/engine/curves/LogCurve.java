/*
 * Two-part curve that maps 0..1 onto 0..max and passes through 1 at the midpoint: the lower half
 * rises from 0 to 1 along a reversed exponential, and the upper half rises exponentially from 1 to
 * max. As a Mapping, encode writes through the curve, and decode goes to readValue, which
 * CurveMapping answers by throwing UnsupportedOperationException.
 */
package com.zensanix.aundine.engine.curves;

import com.zensanix.aundine.engine.parameter.mapping.Mapping;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.common.callbacks.tuple.Pair;
import com.zensanix.aundine.scaling.MathUtils;

public class LogCurve extends CurveMapping implements Mapping {

    private final double steepness;
    private final double lowLogBase;
    private final double upperSteepness;
    private final double upperLogBase;

    private final double peak;

    public LogCurve() {
        // The default peak is the linear gain for +6 dB, as returned by MathUtils.dbToLinear.
        this(MathUtils.dbToLinear(6));
    }

    public LogCurve(double max) {
        this(0.5d, 0.5d, max);
    }

    public LogCurve(double lowSteepness, double highSteepness, double max) {
        super(Pair.of(0.0d, max));

        this.steepness = lowSteepness;
        this.lowLogBase = Math.log10(1 + 1 / this.steepness);

        this.upperSteepness = highSteepness;
        this.upperLogBase = Math.log10(1 + 1 / this.upperSteepness);

        this.peak = max;
    }

    @Override
    protected double curve(double from) {
        if (from < 0.5) {
            // from*2 stretches 0..0.5 to 0..1, and lowerCurve(0) = 1 - s*((1+1/s)-1) = 0 while
            // lowerCurve(1) = 1 - s*(1-1) = 1.
            return lowerCurve(from * 2);
        }
        else /* from >= 0.5d */{
            // upperCurve goes from 0 to 1 over 0..1, so this gives 1 at from=0.5 and 1 +
            // 1*(peak-1) = peak at from=1.
            return 1 + upperCurve((from - 0.5) * 2) * (this.peak - 1);
        }
    }

    private double lowerCurve(double from) {
        return 1 - steepness * (Math.pow(10, (1 - from) * lowLogBase) - 1);
    }

    private double upperCurve(double from) {
        return upperSteepness * (Math.pow(10, from * upperLogBase) - 1);
    }

    @Override
    public void encode(double value, Value cell) {
        writeValue(value, cell);
    }

    @Override
    public double decode(Value cell) {
        return readValue(cell);
    }
}
