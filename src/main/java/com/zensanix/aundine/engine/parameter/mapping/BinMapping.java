/*
 * Splits [0, 1] into binCount equal bins numbered from 1. encode turns a double into the number of
 * the bin that holds it, and decode turns a bin number back into that bin's start.
 */
package com.zensanix.aundine.engine.parameter.mapping;

import com.zensanix.aundine.common.callbacks.tuple.Pair;
import com.zensanix.aundine.model.Value;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BinMapping implements Mapping{
	protected final int binCount;
	
	protected final Map bins = new HashMap();

	public BinMapping(int binCount) {
		this.binCount = binCount;
		double binWidth = 1./((double)binCount);
		for(int i = 1; i <= binCount; i++)
        {
        	double min = binWidth * ((double)i - 1.);
        	double max = binWidth * i;
            bins.put(i, new Pair(min, max));
        }
	}

	@Override
	public void encode(double from, Value cell) {
		if (from < 0. || from > 1.) throw new IllegalArgumentException("\"From\" value (" + from + ") must be within the range [0; 1].");
        for (Map.Entry entry : (Set<Map.Entry>) bins.entrySet())
        {
            Pair bin = (Pair) entry.getValue();
            // Bins are half-open, [start, end), except a bin ending exactly at 1, which also takes
            // 1; with four bins, 0.25 lands in bin 2 and 1.0 lands in bin 4.
            if (from >= (Double) bin.getStart() && ((Double) bin.getEnd() == 1. || from < (Double) bin.getEnd()))
            {
                cell.set(entry.getKey());
                return;
            }
        }
	}

	@Override
	public double decode(Value cell) {
		Integer to = (Integer)cell.get();
		if (to == null || to < 1 || to > binCount) throw new IllegalArgumentException("\"From\" value (" + to + ") must be within the range [1; " + binCount + "].");
        Pair bin = (Pair) bins.get(to);
        // With four bins, bin 2 decodes to 0.25 and bin 4 decodes to 1.0, so 1.0 survives a round
        // trip.
        return (Double) bin.getEnd() != 1. ? (Double) bin.getStart() : 1.;
		
	}

}
