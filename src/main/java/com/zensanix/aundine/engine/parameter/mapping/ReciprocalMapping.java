/*
 * Inverts another Mapping's Double result. encode stores 1 over what the inner mapping wrote, and
 * decode inverts the cell before the inner decode, so an inner 4 becomes 0.25.
 */
package com.zensanix.aundine.engine.parameter.mapping;

import com.zensanix.aundine.model.Value;

public class ReciprocalMapping implements Mapping {
	private final Mapping inner;

    public ReciprocalMapping(Mapping inner){
        this.inner = inner;
    }

	@Override
	public void encode(double value, Value cell) {
		inner.encode(value, cell);
		double reciprocal = (Double)cell.get();
		reciprocal = 1.0/reciprocal;
		cell.set(reciprocal);		
	}

	@Override
	public double decode(Value cell) {
		return inner.decode(new Value(1.0/(Double)cell.get()));
	}

}
