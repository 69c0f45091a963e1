package com.zensanix.aundine.engine.parameter.mapping;

import com.zensanix.aundine.core.data.cell.Cell;

public class IdentityMapping implements Mapping{

	@Override
	public void encode(double value, Cell cell) {
		// Stores the double unchanged. Decode needs the cell to hold a Double.
		cell.set(value);
	}

	@Override
	public double decode(Cell cell) {
		
		return (Double)cell.get();
	}

}
