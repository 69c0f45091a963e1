/*
 * Checks, for several stomp modules, that changing part values after prepare and running the
 * parameter listeners gives the same output as a module prepared with those values from the start.
 * output builds one module per run. With afterPrepare false, the changes are set before prepare;
 * with true, they are set after it and each changed parameter's listeners are executed. Both runs
 * feed the same 2 V, 200 Hz sine of 441 samples, and the two output arrays are compared within a
 * tolerance.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.zensanix.aundine.callbacks.Callback;
import com.zensanix.aundine.circuit.ElementFactory;
import com.zensanix.aundine.circuit.device.CapacitanceUnit;
import com.zensanix.aundine.circuit.device.MapComponent;
import com.zensanix.aundine.circuit.device.Polarity;
import com.zensanix.aundine.circuit.device.ResistanceUnit;
import com.zensanix.aundine.circuit.device.VoltageUnit;
import com.zensanix.aundine.circuit.preset.DiodePresets;
import com.zensanix.aundine.common.callbacks.parameters.Parameter;
import com.zensanix.aundine.engine.fx.modules.MonoAtomicModule;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.model.Value;

import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * A part value changed after prepare, with the callbacks a host runs, gives what a module
 * prepared with that value gives.
 */
class ParameterChangeTest {

    @Test
    void inputBufferTakesANewAddedResistorCapacitorAndSupply() {
        // RCs is a MapComponent that maps a single 560 Ω resistor to a 4.7 µF capacitor.
        Object[] values = {"RCs", new MapComponent(Collections.singletonMap(
                        ElementFactory.resistorOf(560.0, ResistanceUnit.Ohm), ElementFactory.capacitorOf(4.7, CapacitanceUnit.muF))),
                "R", ElementFactory.resistorOf(200.0, ResistanceUnit.kOhm),
                "Radd", ElementFactory.resistorOf(1.0, ResistanceUnit.kOhm),
                "C", ElementFactory.capacitorOf(82.0, CapacitanceUnit.pF),
                "V", ElementFactory.voltageOf(9.0, VoltageUnit.V)};
        // Three parts change at once, so the listeners of each one run in turn before processing.
        Object[] changes = {"V", ElementFactory.voltageOf(1.0, VoltageUnit.V),
                "Radd", ElementFactory.resistorOf(10.0, ResistanceUnit.kOhm),
                "C", ElementFactory.capacitorOf(1.0, CapacitanceUnit.nF)};
        // The buffer is held to 1e-12, while the clipper cases below allow 1e-9.
        assertArrayEquals(output(new InputBuffer(system()), values, changes, false),
                output(new InputBuffer(system()), values, changes, true), 1e-12);
    }

    @Test
    void clippersTakeANewResistor() {
        Object[] values = {"Cin", ElementFactory.capacitorOf(47.0, CapacitanceUnit.nF),
                "Rin", ElementFactory.resistorOf(4.7, ResistanceUnit.kOhm),
                "C", ElementFactory.capacitorOf(51.0, CapacitanceUnit.pF),
                "R", ElementFactory.resistorOf(51.0, ResistanceUnit.kOhm),
                "D1", DiodePresets.siliconDiode(), "D2", DiodePresets.siliconDiode(),
                "Rg", ElementFactory.resistorOf(4.7, ResistanceUnit.kOhm)};
        // Only the clipper's R changes, from 51 kΩ to 500 kΩ.
        Object[] changes = {"R", ElementFactory.resistorOf(500.0, ResistanceUnit.kOhm)};
        assertArrayEquals(output(new SoftDiodeClipper(system()), values, changes, false),
                output(new SoftDiodeClipper(system()), values, changes, true), 1e-9);

        // Malefica's clippers
        values = new Object[] {"C", ElementFactory.capacitorOf(4.7, CapacitanceUnit.muF),
                "R", ElementFactory.resistorOf(1.0, ResistanceUnit.kOhm),
                "D1", DiodePresets.siliconDiode(), "D2", DiodePresets.siliconDiode(),
                "Rg", ElementFactory.resistorOf(14.7, ResistanceUnit.kOhm),
                "Vg", ElementFactory.voltageOf(0.0, VoltageUnit.V)};
        // DiodeClipper's Rg drops from 14.7 kΩ to 1 kΩ.
        changes = new Object[] {"Rg", ElementFactory.resistorOf(1.0, ResistanceUnit.kOhm)};
        assertArrayEquals(output(new DiodeClipper(system()), values, changes, false),
                output(new DiodeClipper(system()), values, changes, true), 1e-9);
        values = new Object[] {"Cin", ElementFactory.capacitorOf(6.8, CapacitanceUnit.nF),
                "Rin", ElementFactory.resistorOf(1.0, ResistanceUnit.MOhm),
                "Rg", ElementFactory.resistorOf(20.0, ResistanceUnit.kOhm),
                "R", ElementFactory.resistorOf(33.0, ResistanceUnit.kOhm),
                "T", ElementFactory.transistorOf(Polarity.PNP, 70, 4.977, 1.41e-15),
                "V", ElementFactory.voltageOf(-9.0, VoltageUnit.V),
                "VBias", ElementFactory.voltageOf(-0.652, VoltageUnit.V)};
        // The cascade's R drops from 33 kΩ to 10 kΩ.
        changes = new Object[] {"R", ElementFactory.resistorOf(10.0, ResistanceUnit.kOhm)};
        assertArrayEquals(output(new CommonEmmiterCascade(system()), values, changes, false),
                output(new CommonEmmiterCascade(system()), values, changes, true), 1e-9);
    }

    /**
     * Each call builds a new AudioSystem, so the two modules being compared never share a system.
     */
    private static AudioSystem system() {
        AudioSystem system = new AudioSystem(null, null);
        system.setSampleRate(44100.0);
        return system;
    }

    /** Output for a 2 V 200 Hz sine, with the changes set before or after prepare. */
    private static double[] output(MonoAtomicModule module, Object[] values, Object[] changes, boolean afterPrepare) {
        // init runs first because the parameters that set looks up come from parameters()
        // afterwards.
        module.init();
        set(module, values, false);
        set(module, afterPrepare ? new Object[0] : changes, false);
        // With afterPrepare false, the changes are already in place here, having replaced the
        // values of the same names. With true, prepare sees only the original values, and the
        // changes follow with their listeners.
        module.prepare();
        set(module, afterPrepare ? changes : new Object[0], true);
        // 441 samples at 44100 Hz is 10 ms, which is two full cycles of 200 Hz.
        double[][] in = new double[1][441];
        double[][] out = new double[1][441];
        for (int i = 0; i < 441; i++) {
            in[0][i] = 2.0 * Math.sin(2 * Math.PI * 200.0 * i / 44100.0);
        }
        module.process(in, out, 441);
        // The array of channel 0 is returned directly.
        return out[0];
    }

    /**
     * The arguments are read as name/value pairs. When runCallbacks is false, the loop over
     * listeners sees an empty list, so the values are only stored.
     */
    private static void set(MonoAtomicModule module, Object[] namesAndValues, boolean runCallbacks) {
        for (int i = 0; i < namesAndValues.length; i += 2) {
            for (Object item : module.parameters()) {
                Parameter parameter = (Parameter) item;
                if (parameter.getName().equals(namesAndValues[i])) {
                    // Every parameter whose name matches receives the value.
                    parameter.setValue((Value) namesAndValues[i + 1]);
                    // a host runs the parameter's callbacks after a change
                    for (Object callback : runCallbacks ? parameter.getListeners() : Collections.emptyList()) {
                        ((Callback) callback).execute();
                    }
                }
            }
        }
    }
}
