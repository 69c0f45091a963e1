package com.zensanix.aundine.engine.parameter.mapping;

import com.zensanix.aundine.core.data.cell.Cell;

public class ReciprocalMapping implements Mapping {
	private final Mapping inner;

    public ReciprocalMapping(Mapping inner){
        this.inner = inner;
    }

	@Override
	public void encode(double value, Cell cell) {
		// Inner mapping runs first and must store a Double, which is then inverted in place. A
		// stored zero becomes infinity.
		inner.encode(value, cell);
		double reciprocal = (Double)cell.get();
		reciprocal = 1.0/reciprocal;
		cell.set(reciprocal);		
	}

	@Override
	public double decode(Cell cell) {
		double value = inner.decode(cell);
		return 1.0/value;
	}

}
