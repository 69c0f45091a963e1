/*
 * Base for rate converters that only work on whole buffers: it checks and stores the integer
 * factor, keeps a double copy for division, and rejects single-sample filtering.
 */
package com.zensanix.aundine.filter.resample;

import com.zensanix.aundine.filter.Filter;

// base class for up- and downsampler
public abstract class RateConverter implements Filter {
    protected final int factor;
    protected final double factorValue;

    public RateConverter(int factor) {
        // Zero and negative factors are rejected; 1 is allowed.
        if (factor < 1) {
            throw new IllegalArgumentException("Factor value must be larger than 1.");
        }
        this.factor = factor;
        this.factorValue = factor;
    }

    @Override
    public double filter(double in) {
        throw new UnsupportedOperationException();
    }
}
