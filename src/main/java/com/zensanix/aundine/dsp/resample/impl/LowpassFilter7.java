/*
 * Builds an IirFilter from one fixed pair of seven-term coefficient arrays, so every instance
 * starts with identical numerator and denominator values and takes no parameters.
 */
package com.zensanix.aundine.dsp.resample.impl;

import com.zensanix.aundine.filter.IirFilter;

public class LowpassFilter7 extends IirFilter {

    /**
     * Both arrays are created anew on each construction and passed directly to the IirFilter
     * constructor.
     */
    public LowpassFilter7() {
        // Seven coefficients in each array; the second array starts with 1.
        super(
                new double[]{
                        1.771089e-06d, 1.062654e-05d, 2.656634e-05d, 3.542179e-05d, 2.656634e-05d,
                        1.062654e-05d, 1.771089e-06d
                },
                new double[]{
                        1d, -5.330512d, 11.96611d, -14.47067d, 9.937710d, -3.673283d, 0.5707561d
                }
        );
    }

}
