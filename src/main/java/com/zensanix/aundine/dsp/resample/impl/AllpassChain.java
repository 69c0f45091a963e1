/*
 * Runs a sample through N allpass sections in series, each section's output feeding the next, as
 * one branch of a half-band filter; reset clears every section.
 */
package com.zensanix.aundine.dsp.resample.impl;

/**
 * Chain of allpass sections. One branch of the half-band filter.
 */
class AllpassChain {

    private final int N;
    private final AllpassSection[] sections;
    final HalfbandFilter owner;

    /**
     * Takes one coefficient per section from the first N entries of a, so a must hold at least N
     * values.
     */
    public AllpassChain(HalfbandFilter owner, double[] a, int N) {
        this.owner = owner;
        this.N = N;
        sections = new AllpassSection[N];
        for (int i = 0; i < N; i++) {
            sections[i] = new AllpassSection(owner, a[i]);
        }
    }

    public double process(double x){
        double y = x;
        for (int i = 0; i < N; i++) {
            y = sections[i].process(y);
        }
        return y;
    }

    public void reset(){
        for (int i = 0; i < N; i++) {
            sections[i].reset();
        }
    }

}
