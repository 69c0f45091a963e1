/*
 * Feeds a sine through a Bypass module wrapped in an OversamplingProcessor for factors 2, 4 and
 * 16. The amplitude of the last 8 of 16 blocks is measured by correlating with the input
 * frequency, and it must be 1 within 0.002.
 */
package com.zensanix.aundine.engine.fx.processors;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.system.config.BusConfiguration;
import com.zensanix.aundine.engine.system.config.layout.BusLayout;
import com.zensanix.aundine.library.modules.filters.Bypass;
import org.junit.jupiter.api.Test;

/**
 * TheKing's quality switch: 2x, 4x and 16x run the module between cascaded half-band stages.
 */
class OversamplingProcessorTest {

    @Test
    void everyFactorPassesAToneAtUnityGain() {
        AudioSystem system = new AudioSystem(null, new BusConfiguration(new BusLayout(2)));
        system.setSampleRate(44_100);
        system.setBlockSize(256);
        for (int factor : new int[] {2, 4, 16}) {
            OversamplingProcessor processor = new OversamplingProcessor(system, new Bypass(system), factor);
            processor.activate();
            double re = 0, im = 0;
            // 46 whole periods in the 8 measured blocks, about 990 Hz
            double w = 2 * Math.PI * 46 / (8 * 256);
            // The first 8 blocks let the half-band stages settle and are not measured.
            for (int block = 0; block < 16; block++) {
                double[][] in = new double[1][256];
                double[][] out = new double[1][256];
                for (int i = 0; i < 256; i++) {
                    // The sample index runs across blocks, so the sine keeps its phase from block
                    // to block.
                    in[0][i] = Math.sin(w * (block * 256 + i));
                }
                processor.process(in, out, 256);
                for (int i = 0; block >= 8 && i < 256; i++) {
                    // Correlating with both cosine and sine makes the magnitude independent of the
                    // stages' delay, so latency does not lower the result.
                    re += out[0][i] * Math.cos(w * (block * 256 + i));
                    im += out[0][i] * Math.sin(w * (block * 256 + i));
                }
            }
            // 2 × |sum| / 2048 is the amplitude of the tone, as for a unit sine correlated over N
            // samples.
            assertEquals(1.0, 2 * Math.hypot(re, im) / (8 * 256), 2e-3, factor + "x");
        }
    }
}
