/*
 * Third-order IIR lowpass whose coefficients are rebuilt on every cutoff change; setCutoff, also
 * called by the constructor, passes fixed numerator and cutoff-dependent denominator arrays to the
 * IirFilter base.
 */
package com.zensanix.aundine.dsp.resample.impl;

import com.zensanix.aundine.filter.IirFilter;

public class ButterworthLowpass extends IirFilter {

    protected double cutoff;

    public ButterworthLowpass(double cutoff) {
        this.setCutoff(cutoff);
    }

    private double[] numeratorCoefficients(){
        // Fifteen times the binomial row 1, 3, 3, 1, independent of cutoff.
        return new double[]{15,45,45,15};
    }

    private double[] denominatorCoefficients(){
        // Each denominator term is a cubic in a = 2 / cutoff; for cutoff 2, a = 1 and the array is
        // {37, 51, 27, 5}.
        double a = 2 / cutoff;
        return new double[]{
                a*a*a + 6*a*a + 15*a + 15,
                -3*a*a*a - 6*a*a + 15*a + 45,
                3*a*a*a - 6*a*a - 15*a + 45,
                -a*a*a + 6*a*a - 15*a + 15
        };
    }

    public void setCutoff(double cutoff){
        this.cutoff = cutoff;
        this.setCoefficients(this.numeratorCoefficients(), this.denominatorCoefficients());
    }

}
