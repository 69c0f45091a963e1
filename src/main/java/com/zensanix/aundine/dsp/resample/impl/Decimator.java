/*
 * Downsamples by keeping every factor-th input sample: with factor 3 and size 10, out receives
 * in[0], in[3], in[6]. Out must hold at least size/factor values.
 */
package com.zensanix.aundine.dsp.resample.impl;

public class Decimator extends ResamplerBase {

    public Decimator(int factor) {
        super(factor);
    }

    @Override
    public void process(double[] in, double[] out, int size) {
        for (int i = 0; i < size/factor; ) {
            try {
            out[i] = in[i * factor];
            i++;
            } catch(Exception ex){
                throw new RuntimeException("size="+size+";in.length="+in.length+";out.length="+out.length+";i="+i+";size / factor="+(size / factor));
            }
        }
    }

    @Override
    public void reset() {
        //nothing
    }
}
