/*
 * Checks InputFilter's mid-band level, with the given part values, against the resistor divider
 * the circuit should reduce to. The test follows a host's order: init creates the parameters, set
 * assigns each one by name, and prepare runs last. gain then feeds a one-second unit sine and
 * reads the steady amplitude at that frequency from the second half of the output.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zensanix.aundine.circuit.ElementFactory;
import com.zensanix.aundine.circuit.device.CapacitanceUnit;
import com.zensanix.aundine.circuit.device.ResistanceUnit;
import com.zensanix.aundine.circuit.device.VoltageUnit;
import com.zensanix.aundine.common.callbacks.parameters.Parameter;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.model.Value;

import org.junit.jupiter.api.Test;

/**
 * InputFilter with Malefica's part values.
 */
class InputFilterTest {

    private static final double RATE = 44100.0;

    @Test
    void midBandLevelIsWhatTheSourceAndLoadResistorsDivide() {
        AudioSystem system = new AudioSystem(null, null);
        system.setSampleRate(RATE);
        InputFilter filter = new InputFilter(system);
        filter.init();
        set(filter, "Rin", ElementFactory.resistorOf(1.0, ResistanceUnit.MOhm));
        set(filter, "Rg", ElementFactory.resistorOf(1.0, ResistanceUnit.MOhm));
        set(filter, "C", ElementFactory.capacitorOf(6.8, CapacitanceUnit.nF));
        set(filter, "Va", ElementFactory.voltageOf(0.0, VoltageUnit.V));
        set(filter, "Ra", ElementFactory.resistorOf(1.0, ResistanceUnit.MOhm));
        set(filter, "Rout", ElementFactory.resistorOf(1.0, ResistanceUnit.kOhm));
        set(filter, "Cout", ElementFactory.capacitorOf(47, CapacitanceUnit.pF));
        filter.prepare();

        // Rin and Rg make a source of Rg/(Rin+Rg) = 0.5 V behind Rin||Rg = 500k, loaded by Ra = 1M:
        // 0.5 * 1M / 1.5M = 1/3 where C and Cout hardly act (circuit value at 200 Hz: 0.331)
        assertEquals(1.0 / 3.0, gain(filter, 200.0), 0.01);
    }

    private static void set(InputFilter filter, String name, Value value) {
        for (Object parameter : filter.parameters()) {
            // Every parameter with a matching name receives the value, and a name with no match is
            // ignored.
            if (((Parameter) parameter).getName().equals(name)) {
                ((Parameter) parameter).setValue(value);
            }
        }
    }

    /** Amplitude of the steady answer to a unit sine of the given frequency. */
    private static double gain(InputFilter filter, double frequency) {
        // 44100 samples give one second. The second half holds 22050 samples, which is 100 whole
        // cycles at 200 Hz, so the sine and cosine sums separate cleanly.
        int n = (int) RATE;
        double[][] in = new double[1][n];
        double[][] out = new double[1][n];
        for (int i = 0; i < n; i++) {
            in[0][i] = Math.sin(2 * Math.PI * frequency * i / RATE);
        }
        // All samples go through in one call with no reset, so the filter starts from the state
        // prepare left.
        filter.process(in, out, n);
        double sin = 0, cos = 0;
        for (int i = n / 2; i < n; i++) {
            sin += out[0][i] * Math.sin(2 * Math.PI * frequency * i / RATE);
            cos += out[0][i] * Math.cos(2 * Math.PI * frequency * i / RATE);
        }
        // For an output of amplitude A, the sums reach about A * 22050 / 2, so this expression
        // gives A.
        return 2 * Math.hypot(sin, cos) / (n - n / 2);
    }
}
