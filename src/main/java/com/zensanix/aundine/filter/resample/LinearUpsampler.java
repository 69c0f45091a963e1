/*
 * Upsamples by factor, filling each output block with a straight line from the previous input
 * toward the current one. The last input carries across calls in previous, so a new buffer
 * continues where the last one ended.
 */
package com.zensanix.aundine.filter.resample;

// linear upsampling
public class LinearUpsampler extends RateConverter {
    private double previous = 0;

    public LinearUpsampler(int factor) {
        super(factor);
    }

    @Override
    public void process(double[] in, double[] out, int size) {
        if (out.length < size * factor) {
            throw new IllegalArgumentException("Length of output buffer must be equal or larger of (size * factor).");
        }

        for (int i = 0; i < size; i++) {
            int address = i * factor;
            double slope = in[i] - previous; // slope between sample

            for (int j = 0; j < factor; j++) {
                // Example: factor 2, previous 0 and input 4 give 0, then 2; the 4 itself appears
                // as the start of the next block.
                out[address + j] = previous + ((slope * j) / factorValue);
            }

            previous = in[i];
        }
    }

    @Override
    public void reset() {
        previous = 0;
    }
}
