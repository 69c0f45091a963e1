/*
 * Exponential curve over the unit range, scale * (10^(x*logBase) - 1) with logBase = log10(1 +
 * 1/scale), so x=0 gives 0 and x=1 gives scale * (1/scale) = 1.
 */
package com.zensanix.aundine.engine.curves;

import com.zensanix.aundine.engine.mappings.LinearMapping;

public class ExponentialCurve extends CurveMapping {

    private final double scale;
    private final double logBase;

    public ExponentialCurve() {
        this(0.0005);
    }

    public ExponentialCurve(double scale) {
        super(LinearMapping.unitRange);
        this.scale = scale;
        this.logBase = Math.log10(1 + 1 / this.scale);
    }

    @Override
    protected double curve(double from) {
        return scale * (Math.pow(10, from * logBase) - 1);
    }

}
