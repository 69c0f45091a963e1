/*
 * Common base for the resamplers: holds the integer rate factor, rejecting values below 1, and
 * refuses per-sample filter calls because resampling changes the sample count.
 */
package com.zensanix.aundine.dsp.resample.impl;

import com.zensanix.aundine.filter.Filter;

public abstract class ResamplerBase implements Filter {

    protected final int factor;
    protected final double factorValue;

    public ResamplerBase(int factor) {
        if(factor < 1)
            throw new IllegalArgumentException("Factor value must be larger than 1.");
        this.factor = factor;
        factorValue = factor;
    }

    @Override
    public double filter(double sample) {
        throw new UnsupportedOperationException();
    }

}
