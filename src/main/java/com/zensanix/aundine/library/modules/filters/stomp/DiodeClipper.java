/*
 * Models a diode clipper with a capacitor loop and an optional high-passed dry path. prepare
 * derives the loop resistance, smoothing and feedback gain from R, C and Rg, and reads the diode
 * counts, the bias and the dry gain. It then tabulates DiodeResidual solved for x across y from
 * -20 to 20, with quadratic interpolation. processSample looks up the input minus the loop state,
 * advances that state, runs a separate Rin/Cin high-pass on the input and adds it scaled by the
 * dry gain and Rin. reset zeroes both states.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.common.callbacks.parameters.CheckedParameter;
import com.zensanix.aundine.common.callbacks.parameters.NamedParameter;
import com.zensanix.aundine.common.callbacks.tuple.Pair;
import com.zensanix.aundine.circuit.ElementFactory;
import com.zensanix.aundine.circuit.component.CurrentSource;
import com.zensanix.aundine.circuit.component.FunctionalComponent;
import com.zensanix.aundine.circuit.component.VoltageProbe;
import com.zensanix.aundine.circuit.component.VoltageSource;
import com.zensanix.aundine.circuit.device.CapacitanceUnit;
import com.zensanix.aundine.circuit.device.ResistanceUnit;
import com.zensanix.aundine.engine.fx.modules.MonoAtomicModule;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.interpolation.Interpolant;
import com.zensanix.aundine.sampling.SampleSource;
import com.zensanix.aundine.scaling.Signal;
import com.zensanix.aundine.scaling.numeric.solvers.BisectionSolver;
import com.zensanix.aundine.scaling.numeric.solvers.EquationSystem;
import com.zensanix.aundine.scaling.numeric.solvers.SolverType;
import com.zensanix.aundine.util.Utils;

import java.util.Collections;

public class DiodeClipper extends MonoAtomicModule {


    private VoltageSource capacitor = new VoltageSource("C");
    private CurrentSource resistor = new CurrentSource("R");
    private FunctionalComponent diode1 = new FunctionalComponent("D1");
    private FunctionalComponent diode2 = new FunctionalComponent("D2");
    /**
     * Diode counts, truncated to integers in prepare and used to divide each diode string's
     * voltage.
     */
    private CheckedParameter diode1Num = new CheckedParameter("D1num");
    private CheckedParameter diode2Num = new CheckedParameter("D2num");
    private CurrentSource rg = new CurrentSource("Rg");
    private VoltageProbe vg = new VoltageProbe("Vg");
    private NamedParameter directSignalGain = new NamedParameter("directSignalGain");
    private CurrentSource rin = new CurrentSource("Rin");
    private VoltageSource cin = new VoltageSource("Cin");

    /**
     * state is the loop's capacitor term and clipped is the last table output.
     */
    private double state, clipped;
    private double vgValue, hpState;
    double rTotal;
    private double smoothing;
    double feedbackGain;
    private double diode1Value, diode2Value, hpResistance, hpCoef;
    private double directGain = 0;

    private Interpolant transfer;

    public DiodeClipper(AudioSystem audioSystem) {
        super(audioSystem);
    }

    @Override
    public void init() {
        addParameter(resistor);
        addParameter(capacitor);
        addParameter(diode1);
        addParameter(diode2);
        addMappedParameter(diode1Num, ElementFactory.resistorOf(1));
        addMappedParameter(diode2Num, ElementFactory.resistorOf(1));
        addParameter(rg);
        addParameter(vg);
        // The dry gain is mapped with 0.0, Rin with 1 MOhm and Cin with 220 pF.
        addMappedParameter(directSignalGain, ElementFactory.resistorOf(0.0));
        addMappedParameter(rin, ElementFactory.resistorOf(1.0,ResistanceUnit.MOhm));
        addMappedParameter(cin, ElementFactory.capacitorOf(220.0,CapacitanceUnit.pF));

        addPrepareToParameters();
        // The capacitor terms depend on the sample period, so prepare runs again on sample-rate
        // changes.
        addPrepareOnSampleRateChange();

        markNeedsWarmUp();
    }

    @Override
    public void prepare() {
        // For example, at 48 kHz with C = 100 nF and R = 10k, rTotal is about 208.3 + 10000 =
        // 10208.3 ohms.
        rTotal = getInverseSampleRate() / getParameterValue(capacitor) + getParameterValue(resistor);
        smoothing = getInverseSampleRate() / getParameterValue(capacitor) / rTotal;
        // Rg of zero makes this infinite.
        feedbackGain = 1d + rTotal / getParameterValue(rg);
        vgValue = getParameterValue(vg);
        // The cast drops fractions, and a count of 0 makes diodeCurrent divide by zero.
        diode1Value = (int) (diode1Num.getValue2().getValue());
        diode2Value = (int) (diode2Num.getValue2().getValue());
        directGain = getParameterValue(directSignalGain);
        // These are the same per-sample capacitor terms for the dry path. With the mapped 220 pF
        // at 48 kHz, T/Cin is about 94.7k, so hpResistance is about 1.095 MOhm.
        hpResistance = getInverseSampleRate() / getParameterValue(cin) + getParameterValue(rin);
        hpCoef = getInverseSampleRate() / getParameterValue(cin);

        // The unknown is x, so the table maps y to x, the reverse of the other modules.
        BisectionSolver solver = new BisectionSolver(Collections.singletonMap(new DiodeResidual(this),1e-20), Collections.singletonList(Signal.x));
        solver.setRange(-20., 20.).setMaxIterations(5000);

        // The table has 1000 y points from -20 to 20 with quadratic interpolation, and
        // solveFor(1e-20) is applied before the grid is evaluated.
        transfer = new EquationSystem( solver, Signal.x,
                Collections.singletonList(new SampleSource(Signal.y, new Pair(-20.,20.),1000)), SolverType.quadric)
                .solveFor(1e-20).evaluateGrid();
    }


    private double lookupClip(double x) {
        return transfer.evaluate(x);
    }

    /**
     * Net current of two diode strings in opposite directions, each string's voltage split across
     * its diode count and offset by Vg. For example, one diode each and Vg = 0 give D1(x) -
     * D2(-x).
     */
    final double diodeCurrent(double x) {
        return diode1.evaluate(x / diode1Value - vgValue) - diode2.evaluate(-x / diode2Value + vgValue);
    }

    @Override
    protected double processSample(double x) {
        // The table is read at the input minus the loop state.
        clipped = lookupClip(x - state );
        // The loop state moves by smoothing times what the clipped voltage leaves of the input
        // minus state.
        state += smoothing * (x - state - clipped);
        // High-passed direct signal mixed back in
        double hp = (x - hpState) / hpResistance;
        // hp is the current through Rin and Cin, and hpState integrates it by T/Cin like a
        // capacitor voltage.
        hpState += hpCoef * hp;

        // Multiplying by Rin turns the high-pass current back into a voltage before directGain
        // scales it, and Rin is read from the parameters on every sample.
        return clipped + directGain * hp * getParameterValue(rin);
    }

    @Override
    public void reset() {
        // Both the loop state and the dry high-pass state start again from zero.
        state = 0;
        hpState = 0;

    }

    @Override
    public PluginDescriptor descriptor() {
        // The descriptor carries the module's identifier, its name and description, the vendor and
        // a 0 to 1 parameter range.
        return new PluginDescriptor("bf9296d5-08f5-48d4-b988-64e9a6cd5401",
                "Guitar stomp-box diode clipper", "Based on typical schematics with two diodes.",
                Utils.getVendor(), new ParamRange(0, 0, 1));
    }
}
