/*
 * Measures the built-in filter modules at 44100 Hz. Each module is driven with a one-second unit
 * sine, and the amplitude of that frequency is read from the second half of the output. module
 * follows the host's order: init, then the named parameter values, then prepare. gain resets the
 * module before each tone so no earlier tone leaves state behind. The assertions compare the
 * measured amplitude with passband, corner and stopband targets.
 */
package com.zensanix.aundine.library.modules.filters;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zensanix.aundine.circuit.ElementFactory;
import com.zensanix.aundine.circuit.device.CapacitanceUnit;
import com.zensanix.aundine.circuit.device.ResistanceUnit;
import com.zensanix.aundine.common.callbacks.parameters.Parameter;
import com.zensanix.aundine.engine.fx.modules.AtomicModule;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.model.Value;

import org.junit.jupiter.api.Test;

/**
 * The filters Malefica's chain is built from, measured with steady sine tones at 44100 Hz.
 */
class FilterResponseTest {

    private static final double RATE = 44100.0;

    @Test
    void highPassPassesToneAboveFreqAndAttenuatesOneFarBelow() {
        AtomicModule filter = module(new HighPassFilter(system()), "Freq", ElementFactory.valueOf(100.0));

        assertEquals(1.0, gain(filter, 2000.0), 0.02);
        // At the 100 Hz corner the expected amplitude is sqrt(0.5), about 0.707, the -3 dB point.
        assertEquals(Math.sqrt(0.5), gain(filter, 100.0), 0.03);
        assertTrue(gain(filter, 10.0) < 0.15);
    }

    @Test
    void lowPassPassesToneBelowFreqAndAttenuatesOneFarAbove() {
        AtomicModule filter = module(new LowPassFilter(system()), "Freq", ElementFactory.valueOf(1000.0));

        assertEquals(1.0, gain(filter, 100.0), 0.01);
        // The corner check is repeated at the low-pass's 1000 Hz setting.
        assertEquals(Math.sqrt(0.5), gain(filter, 1000.0), 0.03);
        assertTrue(gain(filter, 10000.0) < 0.15);
    }

    @Test
    void bandPassKeepsTheBandBetweenItsCornersAtItsGain() {
        AtomicModule filter = module(new BandPassFilter(system()), "gain", ElementFactory.valueOf(2.0),
                "freq1", ElementFactory.valueOf(100.0), "freq2", ElementFactory.valueOf(5000.0));

        // 700 Hz lies between the corners at 100 and 5000 Hz, where the response should sit at the
        // gain parameter of 2.0.
        assertEquals(2.0, gain(filter, 700.0), 0.1);
        assertTrue(gain(filter, 10.0) < 0.25);
        assertTrue(gain(filter, 20000.0) < 0.7);
    }

    @Test
    void bandStopScoopsTheBandBetweenItsCorners() {
        AtomicModule filter = module(new BandStopFilter(system()),
                "freq1", ElementFactory.valueOf(300.0), "freq2", ElementFactory.valueOf(500.0));

        // about -8.5 dB at sqrt(300 * 500) Hz, flat far from the band
        assertEquals(-8.5, 20 * Math.log10(gain(filter, Math.sqrt(300.0 * 500.0))), 0.5);
        assertEquals(1.0, gain(filter, 20.0), 0.1);
        // 15 kHz is well above the 500 Hz corner, so the level should be back near 1.
        assertEquals(1.0, gain(filter, 15000.0), 0.05);
    }

    @Test
    void lowPassRrcShelvesFromOneDownToR1OverR1PlusR2() {
        AtomicModule filter = module(new LowPassRRCFilter(system()),
                "R1", ElementFactory.resistorOf(8.0, ResistanceUnit.kOhm),
                "R2", ElementFactory.resistorOf(6.7, ResistanceUnit.kOhm),
                "C", ElementFactory.capacitorOf(10.0, CapacitanceUnit.nF));

        assertEquals(1.0, gain(filter, 30.0), 0.01);
        // At 20 kHz the shelf should reach 8.0 / 14.7, about 0.544.
        assertEquals(8.0 / (8.0 + 6.7), gain(filter, 20000.0), 0.02);
    }

    @Test
    void bypassGivesTheInputBack() {
        AtomicModule filter = module(new Bypass(system()));
        double[][] in = {{0.5, -0.25, 1.0}};
        double[][] out = new double[1][3];

        filter.process(in, out, 3);

        // No tolerance is given, so the samples must match exactly.
        assertArrayEquals(in[0], out[0]);
    }

    static AudioSystem system() {
        AudioSystem system = new AudioSystem(null, null);
        system.setSampleRate(RATE);
        return system;
    }

    /** Inits the module, sets the named values and prepares it, as its host does. */
    static AtomicModule module(AtomicModule module, Object... namesAndValues) {
        module.init();
        // The arguments are read as name/value pairs. A name that matches no parameter is ignored,
        // and every parameter with a matching name receives the value.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            for (Object parameter : module.parameters()) {
                if (((Parameter) parameter).getName().equals(namesAndValues[i])) {
                    ((Parameter) parameter).setValue((Value) namesAndValues[i + 1]);
                }
            }
        }
        module.prepare();
        return module;
    }

    /** Amplitude of the module's steady answer to a unit sine of the given frequency. */
    static double gain(AtomicModule module, double frequency) {
        // Resetting here means each tone starts from rest, since one module is measured at several
        // frequencies.
        module.reset();
        // 44100 samples at 44100 Hz is one second of signal.
        int n = (int) RATE;
        double[][] in = new double[1][n];
        double[][] out = new double[1][n];
        for (int i = 0; i < n; i++) {
            in[0][i] = Math.sin(2 * Math.PI * frequency * i / RATE);
        }
        module.process(in, out, n);
        double sin = 0, cos = 0;
        // The first 22050 samples are skipped so the start-up transient does not count, leaving
        // samples 22050 to 44099.
        for (int i = n / 2; i < n; i++) {
            sin += out[0][i] * Math.sin(2 * Math.PI * frequency * i / RATE);
            cos += out[0][i] * Math.cos(2 * Math.PI * frequency * i / RATE);
        }
        // For an output of amplitude A, the sine and cosine sums reach about A * 22050 / 2
        // together, so twice their hypot divided by 22050 gives A.
        return 2 * Math.hypot(sin, cos) / (n - n / 2);
    }
}
