/*
 * Upsamples by zero-order hold, writing each input sample factor times in a row: with factor 2,
 * inputs {a, b} become {a, a, b, b}.
 */
package com.zensanix.aundine.dsp.resample.impl;

public class HoldUpsampler extends ResamplerBase {

    private double lastSample = 0;

    public HoldUpsampler(int factor) {
        super(factor);
    }

    @Override
    public void process(double[] in, double[] out, int size) {
        // Checked before any write, so a buffer shorter than factor * size is rejected with out
        // untouched.
        if(out.length < factor * size) throw new IllegalArgumentException(
                "Length of output buffer must be equal or larger of (size * factor)." +
                        "factor=" + factor + "; size=" + size + "; out.length=" + out.length);
        for (int i = 0; i < size; i++) {
            int newI = i * factor;
            for (int j = 0; j < factor; j++) {
                out[newI + j] = in[i];
            }
            lastSample = in[i];
        }
    }

    @Override
    public void reset() {
        lastSample = 0;
    }
}
