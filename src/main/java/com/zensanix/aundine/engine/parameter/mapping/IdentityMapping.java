/*
 * Stores the double unchanged and reads it back, so the cell must hold a Double.
 */
package com.zensanix.aundine.engine.parameter.mapping;

import com.zensanix.aundine.model.Value;

public class IdentityMapping implements Mapping{

	@Override
	public void encode(double value, Value cell) {
		cell.set(value);
	}

	@Override
	public double decode(Value cell) {
		
		return (Double)cell.get();
	}

}
