package com.zensanix.aundine.dsp.resample.impl;

/**
 * Second-order allpass section in z^-2: H(z) = (a + z^-2) / (1 + a * z^-2), that is
 * y[n] = a * (x[n] - y[n-2]) + x[n-2]. One link of an {@link AllpassChain}.
 */
class AllpassSection {

    private final double a;
    final HalfbandFilter owner;

    private double x1, x2, y1, y2;

    /**
     * The owner is kept only for reference; the section reads nothing from it.
     */
    AllpassSection(HalfbandFilter owner, double a) {
        this.owner = owner;
        this.a = a;
    }

    public double process(double x) {
        double y = a * (x - y2) + x2;
        // Shift both two-sample histories by one.
        x2 = x1;
        x1 = x;
        y2 = y1;
        y1 = y;
        return y;
    }

    public void reset() {
        x1 = x2 = y1 = y2 = 0.0;
    }
}
