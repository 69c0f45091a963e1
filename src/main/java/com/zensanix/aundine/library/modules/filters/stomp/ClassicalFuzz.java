/*
 * Models a two-transistor fuzz stage. init registers the circuit components as parameters and
 * routes Rfuzz changes to a callback. prepare caches the resistor and probe values, computes the
 * load conductance, and tabulates a bisection-solved stage equation for inputs from -0.1 to 0.1.
 * processSample reads that table for each sample and passes the input, the table value and the
 * transistor residual into the feedback residual, whose value is the output. prepare must run
 * before processSample, because the table and the cached values are only set there.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.common.callbacks.tuple.Pair;
import com.zensanix.aundine.circuit.component.BjtModel;
import com.zensanix.aundine.circuit.component.CurrentSource;
import com.zensanix.aundine.circuit.component.VoltageProbe;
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

public class ClassicalFuzz extends MonoAtomicModule {

    private CurrentSource rin = new CurrentSource("Rin");
    private BjtModel t1 = new BjtModel("T1");
    private VoltageProbe vProbe = new VoltageProbe("V");
    private CurrentSource r1 = new CurrentSource("R1");
    private BjtModel t2 = new BjtModel("T2");
    private CurrentSource r2 = new CurrentSource("R2");
    private CurrentSource rFuzz = new CurrentSource("Rfuzz");
    private CurrentSource rLoad = new CurrentSource("R");

    private double conductance;
    private double rLoadValue = 0, r1Value = 0, r2Value = 0, vValue = 0;
    /**
     * currentA scales the exponential term in transistorResidual and currentC the one in
     * feedbackResidual.
     */
    final double offsetA = -0.914, currentA = 3.4e-6, offsetB = -0.990, currentB = 4.2e-6, offsetC = -0.918, currentC = 3.9e-6, offsetD = -0.992, currentD = 3e-6;
    private Interpolant interpolant;


    public ClassicalFuzz(AudioSystem audioSystem) {
        super(audioSystem);
    }

    @Override
    public void init() {
        addParameter(rin);
        addParameter(t1);
        addParameter(vProbe);
        addParameter(r1);
        addParameter(t2);
        addParameter(r2);
        addParameter(rFuzz);
        addParameter(rLoad);

        // Of all the parameters, only Rfuzz gets a callback here, and that callback receives this
        // module.
        bindParameter(rFuzz, new ClassicalFuzzCallback(this));
    }

    @Override
    public void prepare() {
        rLoadValue = getParameterValue(rLoad);
        r1Value = getParameterValue(r1);
        r2Value = getParameterValue(r2);
        vValue = getParameterValue(vProbe);
        // updateConductance reads R and Rfuzz from the parameters itself, so it does not depend on
        // the cached fields above.
        updateConductance();

        double slope = -4.242424242424242e-06;
        // feedbackScale and currentOffset are handed to ClassicalFuzzEquation, and both divide by
        // R1, so an R1 of zero gives infinite values.
        double feedbackScale = 3.904 / r1Value;
        double currentOffset = -3.4e-06 + vValue / r1Value * 0.0961010101010098 - slope;

        // The transistor stage is solved once and tabulated over the input range
        BisectionSolver solver = new BisectionSolver(Collections.singletonMap(new ClassicalFuzzEquation(this, feedbackScale, currentOffset), 1e-20), Collections.singletonList(Signal.y));
        // The root is searched in [-10, 10] for at most 5000 iterations, with the 1e-20 tolerance
        // given in the map.
        solver.setRange(-10., 10.).setMaxIterations(5000);

        // The table holds 1000 x points from -0.1 to 0.1, joined linearly.
        interpolant = new EquationSystem(solver, Signal.y,
                Collections.singletonList(new SampleSource(Signal.x, new Pair(-0.1, 0.1), 1000)), SolverType.linear)
                .evaluateGrid();
    }


    /**
     * Adds 1/R and, only when Rfuzz is nonzero, 1/Rfuzz. For example, R = 10k and Rfuzz = 10k give
     * 2e-4 S, and Rfuzz = 0 leaves 1e-4 S instead of dividing by zero.
     */
    final void updateConductance() {
        conductance = 1 / getParameterValue(rLoad);
        if (getParameterValue(rFuzz) != 0) {
            conductance += 1 / getParameterValue(rFuzz);
        }
    }

    /**
     * Residual of the first stage: x1 plus R times the sum of an exponential current in x1 and a
     * term scaled by the current through R1 from V to x2.
     */
    private double transistorResidual(double x1, double x2) {
        return x1 + rLoadValue * (currentA * (Math.exp((x1) / 0.025695) - 1)
                + -1.9140000000000001 * (vValue - x2) / r1Value);
    }

    /**
     * Residual against V: R2-scaled balance of conductance times x3, minus the current x1/R, minus
     * an exponential current in x2 - x3.
     */
    private double feedbackResidual(double x1, double x2, double x3) {
        return vValue - r2Value / -0.918 * (conductance * x3 - x1 / rLoadValue - currentC * (Math.exp((x2 - x3) / 0.025695) - 1));
    }

    @Override
    protected double processSample(double x) {
        double v1 = x, v2 = interpolant.evaluate(x);
        // The transistor residual is used as x3, so the output is feedbackResidual(x, table(x),
        // transistorResidual(x, table(x))).
        return feedbackResidual(v1, v2, transistorResidual(v1, v2));
    }


    @Override
    public PluginDescriptor descriptor() {
        return new PluginDescriptor("82706066-9e6c-45ca-84b9-bfd11eff10aa",
                "Classical fuzz", "Guitar stomp based on historical schematics with two transistor and negative feedback.",
                Utils.getVendor(), new ParamRange(0, 0, 1));
    }
}
