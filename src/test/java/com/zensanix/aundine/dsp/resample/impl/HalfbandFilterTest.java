/*
 * Checks an AllpassSection's impulse response, its energy and its reset, then measures the
 * HalfbandFilter's gain at three frequencies. gainDb filters a sine in place and correlates the
 * second half of the output with the input frequency.
 */
package com.zensanix.aundine.dsp.resample.impl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The half-band filter of the oversampling stages and its allpass sections.
 */
class HalfbandFilterTest {

    @Test
    void allpassSectionKeepsTheEnergyOfAnImpulseAndResets() {
        double a = 0.5;
        AllpassSection section = new AllpassSection(null, a);
        double[] y = new double[2000];
        // One unit impulse followed by 1999 zeros; the response shrinks by a factor of a every two
        // samples, so at a = 0.5 the tail is negligible long before the end.
        y[0] = section.process(1.0);
        for (int n = 1; n < y.length; n++) {
            y[n] = section.process(0.0);
        }
        // y[n] = a*(x[n] - y[n-2]) + x[n-2]
        assertArrayEquals(new double[] {a, 0, 1 - a * a, 0, -a * (1 - a * a)}, java.util.Arrays.copyOf(y, 5), 1e-12);
        double energy = 0;
        for (double v : y) {
            energy += v * v;
        }
        // Allpass keeps energy: a² + (1 - a²)² / (1 - a²) = a² + 1 - a² = 1, summed over the
        // geometric tail.
        assertEquals(1.0, energy, 1e-9);

        // After reset no stored samples remain, so a zero input must give exactly 0.0, with no
        // leftover tail.
        section.reset();
        assertEquals(0.0, section.process(0.0));
    }

    @Test
    void passesBelowAQuarterOfTheRateAndStopsAbove() {
        // 410 whole periods in the measured half
        assertEquals(0.0, gainDb(410 / 4096.0), 0.001);
        // At a quarter of the rate the gain is about -3 dB, half the power.
        assertEquals(-3.0, gainDb(0.25), 0.1);
        // Only slightly above the quarter rate, at 0.3, the stopband is expected to be more than
        // 100 dB down.
        assertTrue(gainDb(0.3) < -100);
    }

    /** Gain in dB for a sine at the given fraction of the sample rate. */
    private static double gainDb(double f) {
        HalfbandFilter filter = HalfbandFactory.createHalfbandFilter();
        int n = 8192;
        double[] x = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = Math.sin(2 * Math.PI * f * i);
        }
        // Input and output are the same array, so afterwards x holds the filtered signal.
        filter.process(x, x, n);
        double re = 0, im = 0;
        // Only the second half, 4096 samples, is measured, which leaves out the filter's start-up
        // transient.
        for (int i = n / 2; i < n; i++) {
            re += x[i] * Math.cos(2 * Math.PI * f * i);
            im += x[i] * Math.sin(2 * Math.PI * f * i);
        }
        // A unit sine correlated over N samples gives a magnitude of N / 2, so doubling and
        // dividing by 4096 yields amplitude 1, which is 0 dB.
        return 20 * Math.log10(2 * Math.hypot(re, im) / (n - n / 2));
    }
}
