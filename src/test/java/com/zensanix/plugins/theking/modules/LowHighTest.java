package com.zensanix.plugins.theking.modules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zensanix.aundine.engine.fx.manager.ModuleChannel;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.system.config.BusConfiguration;
import com.zensanix.aundine.engine.system.config.layout.BusLayout;
import com.zensanix.aundine.model.Value;
import org.junit.jupiter.api.Test;

/**
 * TheKing's Low and High bands: below 0 their shelf cuts up to 9 dB ("Sh"), above 0 their gyrator
 * peaks ("Pk"), and both stay stable over the whole knob.
 */
class LowHighTest {

    private static final double SR = 44_100;

    @Test
    void negativeGainCutsTheShelfAndPositiveGainPeaks() {
        assertEquals(-9.0, gainDb(Low.class, -1.0, 30), 0.1);
        assertEquals(-4.5, gainDb(Low.class, -0.5, 30), 0.1);
        assertTrue(gainDb(Low.class, 1.0, 120) > 12);
        assertEquals(-8.9, gainDb(High.class, -1.0, 15_000), 0.1);
        assertEquals(-4.5, gainDb(High.class, -0.5, 15_000), 0.1);
        assertTrue(gainDb(High.class, 1.0, 5200) > 12);
    }

    /** Gain in dB of a 1 s sine at f through the band set to the given gain; NaN if it blows up. */
    private static double gainDb(Class<?> band, double gain, double f) {
        AudioSystem system = new AudioSystem(null, new BusConfiguration(new BusLayout(2)));
        system.setSampleRate(SR);
        system.setBlockSize(512);
        ModuleChannel channel = new ModuleChannel(band, system);
        channel.prepare();
        channel.run();
        channel.changeParameter("gain", new Value(gain));
        int n = (int) SR;
        double[][] x = new double[1][n];
        for (int i = 0; i < n; i++) {
            x[0][i] = Math.sin(2 * Math.PI * f * i / SR);
        }
        channel.process(x, x, n);
        double re = 0, im = 0;
        for (int i = n / 2; i < n; i++) {
            if (!Double.isFinite(x[0][i])) {
                return Double.NaN;
            }
            re += x[0][i] * Math.cos(2 * Math.PI * f * i / SR);
            im += x[0][i] * Math.sin(2 * Math.PI * f * i / SR);
        }
        return 20 * Math.log10(2 * Math.hypot(re, im) / (n - n / 2));
    }
}
