/*
 * Downsamples by keeping every factor-th input sample and writing size/factor outputs; it holds no
 * state, so reset does nothing.
 */
package com.zensanix.aundine.filter.resample;

// decimation (result has size/factor)
public class Decimator extends RateConverter {

    public Decimator(int factor) {
        super(factor);
    }

    @Override
    public void process(double[] in, double[] out, int size) {
        int i = 0;
        try {
            // Integer division drops leftover samples: size 10 and factor 3 write out[0..2] from
            // in[0], in[3] and in[6].
            for (; i < (size / factor); i++) {
                out[i] = in[i * factor];
            }
        } catch (Exception e) {
            // Index failures are rethrown with the buffer sizes and loop position.
            throw new RuntimeException("size=" + size + ";in.length=" + in.length + ";out.length=" + out.length + ";i=" + i + ";size / factor=" + (size / factor));
        }
    }

    @Override
    public void reset() {
    }

}
