package com.zensanix.aundine.engine.parameter.mapping;

import com.zensanix.aundine.core.data.cell.Cell;

/**
 * This has the function of mapping a value between two states,
 * according to the specification of the implementation.
 * 
 * Assume that the cells provided to this are of an appropriate
 * value type to the task at hand. 
 */
public interface Mapping {
	/**
	 * Writes the mapped form of value into cell.
	 */
	public void encode(double value, Cell cell);
	/**
	 * Reads cell back into a double.
	 */
	public double decode(Cell cell);
}
