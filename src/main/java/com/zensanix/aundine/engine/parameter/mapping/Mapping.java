package com.zensanix.aundine.engine.parameter.mapping;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.mappings.ValueMapping;

/**
 * This has the function of mapping a value between two states,
 * according to the specification of the implementation.
 * 
 * Assume that the cells provided to this are of an appropriate
 * value type to the task at hand. 
 */
public interface Mapping extends ValueMapping {
	/**
	 * Writes the mapped form of value into cell.
	 */
	public void encode(double value, Value cell);
	/**
	 * Reads cell back into a double.
	 */
	public double decode(Value cell);

	/**
	 * The same two directions under the ValueMapping names, so a Mapping serves wherever a
	 * ValueMapping is taken.
	 */
	@Override
	default void writeValue(double from, Value to) {
		encode(from, to);
	}

	@Override
	default double readValue(Value from) {
		return decode(from);
	}
}
