/*
 * Applies the log warp, then stretches its [0, 1] result linearly onto [lower, upper]; with 20,
 * 20000 and 0.0005, an input of 0.5 encodes to about 456.9.
 */
package com.zensanix.aundine.engine.parameter.mapping.warp;

import com.zensanix.aundine.model.Value;

public class RangedWarpMapping extends LogWarpMapping{
    private final double lower;
    private final double upper;
    
    public RangedWarpMapping(double lower, double upper, double scale){
        super(scale);
        this.lower = lower;
        this.upper = upper;
    }

	@Override
	public void encode(double value, Value cell) {
		super.encode(value, cell);
		double out = (Double)cell.get();
		out = out * (upper - lower) + lower;
		cell.set(out);
	}

	public static double curveValue(double lower, double upper, double value)
    {
        double range = upper - lower;
        double a = (value - lower) / range;
        // Computes a squared over 1 minus 2a, where a is the position within the range: an a of
        // 0.25 gives 0.125, and an a of 0.5 divides by zero and yields Infinity.
        return a * a / (1. - 2. * (value - lower) / range);
    }
}
