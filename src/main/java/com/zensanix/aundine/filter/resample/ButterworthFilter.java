/*
 * Third-order low-pass IirFilter whose four feedback coefficients are polynomials in n = 2/cutoff
 * while the feedforward ones stay fixed; setCutoff stores the cutoff and rebuilds both arrays,
 * which also resets the input history.
 */
package com.zensanix.aundine.filter.resample;

import com.zensanix.aundine.filter.IirFilter;

/*
 * 3rd order IIR low-pass filter whose coefficients are derived from the cutoff value
 */
public class ButterworthFilter extends IirFilter {
    protected double cutoff; // cutoff value

    public ButterworthFilter(double cutoff) {
        setCutoff(cutoff);
    }

    private double[] numerator() {
        return new double[] {15, 45, 45, 15};
    }

    private double[] denominator() {
        // Example: cutoff 1 gives n = 2, so the first coefficient is 8 + 24 + 30 + 15 = 77.
        double n = 2.0 / cutoff;

        // Left unnormalized; IirFilter divides each output by this first entry.
        return new double[] {n * n * n + 6 * n * n + 15 * n + 15,
                             -3 * n * n * n - 6 * n * n + 15 * n + 45,
                             3 * n * n * n - 6 * n * n - 15 * n + 45,
                             -n * n * n + 6 * n * n - 15 * n + 15};
    }

    public void setCutoff(double fc) {
        this.cutoff = fc;
        setCoefficients(numerator(), denominator());
    }
}
