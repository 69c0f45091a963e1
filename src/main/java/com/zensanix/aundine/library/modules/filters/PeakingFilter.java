package com.zensanix.aundine.library.modules.filters;

import com.zensanix.aundine.engine.fx.modules.MonoAtomicModule;
import com.zensanix.aundine.engine.host.AudioSystem;

/**
 * Boost/cut band as one digital biquad, shared by the gyrator and Wien bridge bands. The filter
 * state is kept when the coefficients change, so the band can move while playing.
 */
abstract class PeakingFilter extends MonoAtomicModule {

    // b0, b1, b2, a1, a2 of the digital biquad
    private final double[] coefficients = new double[5];
    private double state1, state2;

    PeakingFilter(AudioSystem system) {
        super(system);
    }

    /**
     * Bilinear transform of gain * (m*s^2 + p*s + 1) / (m*s^2 + q*s + 1), prewarped so that the
     * centre 1/sqrt(m) stays exact. Writes b0, b1, b2, a1, a2 (a0 = 1) into coefficients.
     */
    protected void setPeaking(double m, double p, double q, double gain) {
        double w0 = 1.0 / Math.sqrt(m);
        double k = w0 / Math.tan(w0 * getInverseSampleRate() / 2.0);
        double mk2 = m * k * k;
        double a0 = mk2 + q * k + 1.0;
        coefficients[0] = gain * (mk2 + p * k + 1.0) / a0;
        coefficients[1] = gain * 2.0 * (1.0 - mk2) / a0;
        coefficients[2] = gain * (mk2 - p * k + 1.0) / a0;
        coefficients[3] = 2.0 * (1.0 - mk2) / a0;
        coefficients[4] = (mk2 - q * k + 1.0) / a0;
    }

    @Override
    protected double processSample(double input) {
        // Transposed direct form II
        double output = coefficients[0] * input + state1;
        state1 = coefficients[1] * input - coefficients[3] * output + state2;
        state2 = coefficients[2] * input - coefficients[4] * output;
        return output;
    }

    @Override
    public void reset() {
        state1 = 0.0;
        state2 = 0.0;
        super.reset();
    }
}
