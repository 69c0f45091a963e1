package com.zensanix.aundine.dsp.resample.impl;

import com.zensanix.aundine.filter.Filter;

/**
 * Half-band IIR filter built from two parallel allpass chains.
 * <p>
 *     The output is the average of the even branch output and the odd branch output
 *     of the previous sample.
 * </p>
 */
public class HalfbandFilter implements Filter {

    private final int order;
    private AllpassChain evenBranch;
    protected AllpassChain oddBranch;
    private double y0 = 0.0;

    public HalfbandFilter(double[] evenCoeff, double[] oddCoeff, int order){
        this.order = order;
        // Each branch gets order/2 sections, so each coefficient array needs at least that many
        // entries (12 gives 6).
        evenBranch = new AllpassChain(this, evenCoeff, order/2);
        oddBranch = new AllpassChain(this, oddCoeff, order/2);
    }

    @Override
    public double filter(double x) {
        // y0 must be read before it is overwritten; it delays the odd branch by one sample.
        double y = 0.5 * (evenBranch.process(x) + y0);
        y0 = oddBranch.process(x);
        return y;
    }

    @Override
    public void reset() {
        evenBranch.reset();
        oddBranch.reset();
        // The stored odd output is cleared together with both branches.
        y0 = 0;
    }

    @Override
    public void process(double[] in, double[] out, int size) {
        for (int i = 0; i < size; i++) {
            out[i] = filter(in[i]);
        }
    }
}
