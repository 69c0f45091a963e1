/*
 * Turns a value in [0; 1] into a step number and reads a step number back as a value. The
 * constructor computes each step's bounds once; writeValue finds the step whose bounds hold the
 * input, and readValue returns a step's lower bound.
 */
package com.zensanix.aundine.engine.mappings;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.common.callbacks.tuple.Pair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Splits [0; 1] into stepCount equal ranges keyed 1..stepCount; e.g. 4 steps give [0, 0.25),
 * [0.25, 0.5), [0.5, 0.75), [0.75, 1].
 */
public class SteppedMapping implements ValueMapping {
    protected final int stepCount;
    /**
     * Maps each step number to a Pair of its lower and upper bound.
     */
    protected final Map ranges = new HashMap();

    public SteppedMapping(int stepCount) {
        this.stepCount = stepCount;

        double spread = 1.0 / stepCount;
        for (int i = 1; i <= stepCount; i++) {
            this.ranges.put(i, new Pair((i - 1) * spread, i * spread));
        }
    }

    @Override
    public void writeValue(double from, Value to) {
        if (from < 0 || from > 1)
            throw new IllegalArgumentException("\"From\" value (" + from + ") must be within the range [0; 1].");

        for (Iterator it = ranges.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            Pair range = (Pair) entry.getValue();
            // The ranges do not overlap, so only the step holding from matches, in any visiting
            // order; e.g. 0.6 with 4 steps writes 3.
            if (from < (double) range.getFirst()) {
                continue;
            } else if ((double) range.getSecond() == 1.0 || from < (double) range.getSecond()) {
                to.setValue(entry.getKey());
                return;
            }
        }
    }

    @Override
    public double readValue(Value from) {
        Integer v = (Integer) from.getValue();
        if (v == null || v < 1 || v > stepCount)
            throw new IllegalArgumentException("\"From\" value (" + v + ") must be within the range [1; " + stepCount + "].");

        Pair p = (Pair) ranges.get(v);

        // A step reads back as its lower bound, e.g. step 2 of 4 gives 0.25. The last step reads
        // as 1, matching the value that writes it.
        if ((double) p.getSecond() != 1)
            return (double) p.getFirst();
        else {
            return 1;
        }
    }
}
