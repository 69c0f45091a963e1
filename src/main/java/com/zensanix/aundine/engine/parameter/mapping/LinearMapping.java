/*
 * Maps doubles along the straight line through (from.start, to.start) and (from.end, to.end),
 * clamping each result to the target range; decode inverts the line.
 */
package com.zensanix.aundine.engine.parameter.mapping;

import com.zensanix.aundine.common.callbacks.tuple.Pair;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.math.MathUtils;

public class LinearMapping implements Mapping {
	public static Pair identityRange = new Pair(0., 1.);
    public static Pair reverseRange = new Pair(1., 0.);

    private final double slope;
    private final double intercept;

    private final Pair from;
    private final Pair to;

    public LinearMapping(Pair range){
    	this(identityRange, range);
    }

    public LinearMapping(Pair from, Pair to){
    	this.from = from;
    	this.to = to;

    	double dy1 = (Double)to.getStart();
    	double dy0 = (Double)to.getEnd();

    	double dx1 = (Double)from.getStart();
    	double dx0 = (Double)from.getEnd();

    	// The two ends of from must differ, or the slope divides by zero. With reverseRange as to,
    	// the slope is -1 and the intercept is 1, so 0.25 encodes to 0.75.
    	slope = (dy1 - dy0) / (dx1 - dx0);
        intercept = dy1 - slope * dx1;
    }

	@Override
	public void encode(double value, Value cell) {
        // Endpoints map directly onto the target bounds
        double out;
        // The comparison is exact, so only the precise endpoint values skip the formula and its
        // rounding.
        if(value == (Double)from.getStart()){
        	out = (Double)to.getStart();
        }
        else if(value == (Double)from.getEnd()) {
        	out = (Double)to.getEnd();
        }
        else {
        	out = MathUtils.clampToBounds(slope * value + intercept, to);
        }

		cell.set(out);
	}

	@Override
	public double decode(Value cell) {
		double in = (Double)cell.get();
		double out;
		if(in == (Double)to.getStart()) {
    		out = (Double)from.getStart();
    	}
    	else if(in == (Double)to.getEnd()) {
    		out = (Double)from.getEnd();
    	}
    	else {
    		// This needs a nonzero slope; in the reverse example, 0.75 decodes back to 0.25.
    		out = MathUtils.clampToBounds((in - intercept) / slope, from);
    	}
		return out;
	}

}
