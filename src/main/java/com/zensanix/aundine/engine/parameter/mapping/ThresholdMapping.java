/*
 * Encodes a double as true when it reaches the threshold and as false otherwise.
 */
package com.zensanix.aundine.engine.parameter.mapping;

import com.zensanix.aundine.model.Value;

public class ThresholdMapping implements Mapping{
	
	private double threshold;
	
	public ThresholdMapping(double th){
		threshold = th;
	}

	@Override
	public void encode(double value, Value cell) {
		if(value >= threshold){
			cell.set(true);
		}
		else {
			cell.set(false);
		}	
	}

	@Override
	public double decode(Value cell) {
		if((Boolean)cell.get()){
			// Offsetting by 0.001 lands on the correct side of the threshold, so encoding the
			// result restores the same Boolean.
			return(threshold + 0.001);
		}
		else {
			return(threshold - 0.001);
		}
	}

}
