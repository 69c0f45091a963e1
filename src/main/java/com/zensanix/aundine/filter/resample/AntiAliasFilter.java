/*
 * Fixed low-pass IirFilter with seven feedforward and seven feedback coefficients given inline;
 * a[0] is 1, so the output division changes nothing.
 */
package com.zensanix.aundine.filter.resample;

import com.zensanix.aundine.filter.IirFilter;

// low-pass IIR filter with fixed coefficients
public class AntiAliasFilter extends IirFilter {
    public AntiAliasFilter() {
        super(new double[] {1.771089e-06, 1.062654e-05, 2.656634e-05, 3.542179e-05,
                            2.656634e-05, 1.062654e-05, 1.77189e-06},
              new double[] {1, -5.330512, 11.96611, -14.47067, 9.93771, -3.673283,
                            0.5707561});

    }
}
