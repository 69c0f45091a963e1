/*
 * Turns a double into a boolean that is true at or above the threshold, and reads a boolean back
 * as a value just past the threshold.
 */
package com.zensanix.aundine.engine.mappings;

import com.zensanix.aundine.model.Value;

public class ThresholdMapping implements ValueMapping {

    private double threshold;

    public ThresholdMapping(double t) {
        this.threshold = t;
    }

    @Override
    public void writeValue(double from, Value to) {
        if (from >= this.threshold)
            to.setValue(true);
        else
            to.setValue(false);
    }

    @Override
    public double readValue(Value from) {
        boolean b = (boolean)from.getValue();

        // 0.001 above or below the threshold, so writing the result back yields the same boolean.
        if (b)
            return this.threshold + 0.001;
        else
            return this.threshold - 0.001;
    }
}
