/*
 * Mono module that passes each sample through an implicit series input stage and then a nonlinear
 * stage whose new state comes from an interpolated table. prepare derives the linear coefficients
 * and builds that table by solving the SoftDiodeResidual equation with a bisection search over a
 * grid. processSample only looks values up, so prepare must run before the first sample, or solver
 * is still null.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.common.callbacks.tuple.Pair;
import com.zensanix.aundine.util.Utils;
import com.zensanix.aundine.circuit.component.CurrentSource;
import com.zensanix.aundine.circuit.component.FunctionalComponent;
import com.zensanix.aundine.circuit.component.VoltageSource;
import com.zensanix.aundine.engine.fx.modules.MonoAtomicModule;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.scaling.Signal;
import com.zensanix.aundine.interpolation.Interpolant;
import com.zensanix.aundine.sampling.SampleSource;
import com.zensanix.aundine.scaling.numeric.solvers.BisectionSolver;
import com.zensanix.aundine.scaling.numeric.solvers.EquationSystem;
import com.zensanix.aundine.scaling.numeric.solvers.SolverType;

import java.util.Collections;

public class SoftDiodeClipper
    extends MonoAtomicModule
{
    private VoltageSource inputCap;
    private CurrentSource inputResistor;
    private VoltageSource feedbackCap;
    private CurrentSource feedbackResistor;
    private FunctionalComponent    diodeOne;
    private FunctionalComponent    diodeTwo;
    private CurrentSource    gainResistor;

    // Linear coefficients
    private double stateV;
    private double stateI;
    private double currentOut;
    private double inputCurrent;
    private double seriesImpedance;
    private double shuntAdmittance;
    double cinRatio;
    double feedbackRatio;
    private double couplingRatio;

    // Nonlinear solver
    private Interpolant solver;

    public SoftDiodeClipper ( AudioSystem system )
    {
        super(system);

        inputCap   = new VoltageSource("Cin");
        inputResistor = new CurrentSource("Rin");
        feedbackCap   = new VoltageSource("C");
        feedbackResistor = new CurrentSource("R");
        diodeOne = new FunctionalComponent("D1");
        diodeTwo = new FunctionalComponent("D2");
        gainResistor = new CurrentSource("Rg");


        stateV = 0;
        stateI = 0;
        currentOut = 0;
        inputCurrent = 0;

        seriesImpedance = 0;
        shuntAdmittance = 0;
    }

    @Override
    public void init ()
    {
        // add parameters
        addParameter(inputCap);
        addParameter(inputResistor);
        addParameter(feedbackCap);
        addParameter(feedbackResistor);
        addParameter(diodeOne);
        addParameter(diodeTwo);
        addParameter(gainResistor);

        // Add prepare to parameters
        addPrepareToParameters();

        // Add prepare on sample rate change
        addPrepareOnSampleRateChange();

        // Done
        finishInit();
    }

    @Override
    public void prepare ()
    {
        // 1. Define coefficients
        seriesImpedance = getInverseSampleRate() / getParameterValue(inputCap) + getParameterValue(inputResistor);
        shuntAdmittance = getInverseSampleRate() / getParameterValue(inputCap);
        cinRatio = getInverseSampleRate() / getParameterValue(feedbackCap);
        feedbackRatio = 1 + getInverseSampleRate() / (getParameterValue(feedbackResistor) * getParameterValue(feedbackCap));
        // couplingRatio = step / (C · Rg); for example, C = 1e-8 and Rg = 100000 at 48 kHz give
        // about 0.0208.
        couplingRatio = cinRatio / getParameterValue(gainResistor);


        // 2. Create nonlinear solver and tabulate it on a grid
        BisectionSolver algorithm = new BisectionSolver(Collections.singletonMap(new SoftDiodeResidual(this), 1e-20), Collections.singletonList(Signal.x));

        // The bisection search is limited to the interval −20 to 20 and 5000 iterations, and the
        // table grid covers the same span with 1000 samples.
        double x0 = -20.0;
        double x1 = 20.0;
        int iter = 5000;

        algorithm.setRange(x0, x1).setMaxIterations(iter);

        int sampleCount = 1000;

        // A new Interpolant replaces the old one on every prepare, so each parameter or
        // sample-rate change rebuilds the whole table inside prepare.
        solver = new EquationSystem(algorithm, Signal.x, Collections.singletonList(new SampleSource(Signal.y, new Pair(-20.0, 20.0), sampleCount)), SolverType.quadric)
                .solveFor(1e-20)
                .evaluateGrid();
    }


    private double solveNonlinear(double targetCurrent)
    {
        return solver.evaluate(targetCurrent);
    }



    /**
     * For identical diode functions the result is odd: negating potential negates the result, so a
     * matched pair treats both polarities alike.
     */
    final double diodePairCurrent(double potential)
    {
        return diodeOne.evaluate(potential) - diodeTwo.evaluate(-potential);
    }

    /**
     * inputCurrent uses stateV from the previous sample, then stateV advances, and currentOut is
     * that current times Rin, read from the parameter each sample. The table is evaluated at
     * couplingRatio·currentOut plus the previous stateI. The output is currentOut plus the new
     * stateI.
     */
    @Override
    protected double processSample (double input)
    {
        // Series impedance V(Cin)
        inputCurrent = (input - stateV) / seriesImpedance;

        // Shunt admittance V(Cin)
        stateV += shuntAdmittance * inputCurrent;
        currentOut = inputCurrent * getParameterValue(inputResistor);

        stateI = solveNonlinear(couplingRatio * currentOut + stateI);

        return (currentOut + stateI);
    }

    /**
     * Clears both states carried between samples; inputCurrent and currentOut are recomputed
     * before use, and the table stays as the last prepare built it.
     */
    @Override
    public void reset ()
    {
        // 1. Reset input
        stateV = 0.0;
        stateI = 0.0;
    }

    @Override
    public PluginDescriptor descriptor() {
        PluginDescriptor plugin  = new PluginDescriptor(
                "184411d4-52c9-4fc1-986c-980cc9232eb5",
                "Guitar stomp-box soft diode clipper",
                "Based on typical schematics with two diodes and OpAmp.",
                Utils.getVendor(),
                new ParamRange(0, 0, 1));

        return plugin;
    }

}
