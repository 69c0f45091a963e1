/*
 * Models the same two-transistor fuzz with two precomputed tables. prepare caches the resistor and
 * probe values, sets alpha from R and Rfuzz, and bisection-solves ClassicalFuzz2Equation into a
 * base table over -10 to 10. It then builds a bilinear transfer table from a Newton solver whose
 * axes come from ParameterRangeList. processSample only looks up the transfer table at (alpha,
 * sample). computeVg2 and computeVk2 expose the base table and the base-node current balance to
 * other classes in the package.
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
import com.zensanix.aundine.scaling.numeric.solvers.NewtonSolver;
import com.zensanix.aundine.scaling.numeric.solvers.SolverType;
import com.zensanix.aundine.util.Utils;

import java.util.Collections;

public class ClassicalFuzz2 extends MonoAtomicModule {

    private CurrentSource rin = new CurrentSource("Rin");
    /**
     * T1's model also supplies the base current used in vk2.
     */
    BjtModel t1 = new BjtModel("T1");
    private VoltageProbe v1 = new VoltageProbe("V1");
    private CurrentSource r1 = new CurrentSource("R1");
    BjtModel t2 = new BjtModel("T2");
    private VoltageProbe v2 = new VoltageProbe("V2");
    private CurrentSource r2 = new CurrentSource("R2");
    private CurrentSource rFuzz = new CurrentSource("Rfuzz");
    private CurrentSource rLoad = new CurrentSource("R");

    /**
     * Combined conductance 1/R + 1/Rfuzz, used as the first lookup coordinate of the transfer
     * table.
     */
    private double alpha = 0;
    double rLoadValue = 0, r1Value = 0, r2Value = 0, rFuzzValue = 0;

    double  v1Value = 0, v2Value = 0;
    private Interpolant transferInterpolant;
    private Interpolant baseInterpolant;


    public ClassicalFuzz2(AudioSystem audioSystem) {
        super(audioSystem);
    }

    @Override
    public void init() {
        addParameter(rin);
        addParameter(t1);
        addParameter(v1);
        addParameter(r1);
        addParameter(t2);
        addParameter(v2);
        addParameter(r2);
        addParameter(rFuzz);
        addParameter(rLoad);

        bindParameter(rFuzz, new ClassicalFuzz2Callback(this));
    }

    @Override
    public void prepare() {
        rLoadValue = getParameterValue(rLoad);
        r1Value = getParameterValue(r1);
        r2Value = getParameterValue(r2);

        v1Value = getParameterValue(v1);
        v2Value = getParameterValue(v2);
        rFuzzValue = getParameterValue(rFuzz);

        // prepareAlpha reads R and Rfuzz from the parameters directly, not from the cached fields.
        prepareAlpha();

        BisectionSolver baseSolver = new BisectionSolver(Collections.singletonMap(new ClassicalFuzz2Equation(this), 1e-20), Collections.singletonList(Signal.y));
        // The base root is searched in [-10, 10] for at most 5000 iterations.
        baseSolver.setRange(-10., 10.).setMaxIterations(5000);
        // The base table has 1000 points from -10 to 10, joined linearly, and is built before the
        // transfer table.
        baseInterpolant = new EquationSystem(baseSolver, Signal.y,
                Collections.singletonList(new SampleSource(Signal.x, new Pair(-10., 10.), 1000)), SolverType.linear)
                .evaluateGrid();

        // The transfer table is indexed by alpha and the input sample
        NewtonSolver transferSolver = new NewtonSolver(new ResidualWeights(this), new AxisPointList(this));
        ((NewtonSolver) transferSolver.setMaxIterations(5000)).setTolerance(1e-10);

        // Bilinear interpolation matches the two-argument evaluate in processSample.
        transferInterpolant = new EquationSystem(transferSolver, Signal.y, new ParameterRangeList(this), SolverType.bilinear).evaluateGrid();

    }

    /**
     * Unlike the cached fields, Rin and R are read from the parameters on every call. Rin or R
     * equal to zero divides by zero.
     */
    private double vk2(double in, double out) {
        // t is Vg2 looked up for out, so T1's base current is taken at out and out - Vg2.
        double t = lookupBase(out);
        // Solves the base-node balance for Vk2. For example, with Rin = R = 10k, out = 0.5, in =
        // 0.4 and zero base current: (0.5 * 2 - 0.4) * 1 = 0.6.
        return (out * (1 + getParameterValue(rin) / getParameterValue(rLoad)) - in
                + t1.baseCurrent(out, out - t) * getParameterValue(rin))
                * (getParameterValue(rLoad) / getParameterValue(rin));
    }

    private double lookupBase(double v) {
        return baseInterpolant.evaluate(v);
    }

    /**
     * Vg2 from the base table for the first transistor's base voltage vg1.
     */
    static double computeVg2(ClassicalFuzz2 owner, double vg1) {
        return owner.lookupBase(vg1);
    }

    /**
     * Vk2 from the KCL at the first transistor's base: the feedback current through R equals the
     * input current through Rin minus the base current.
     */
    static double computeVk2(ClassicalFuzz2 owner, double vin, double vg1) {
        return owner.vk2(vin, vg1);
    }

    /**
     * Same rule as alpha's field: for example, R = 10k and Rfuzz = 0 give 1e-4, because the Rfuzz
     * term is skipped when it is zero.
     */
    public void prepareAlpha() {
        alpha = 1 / getParameterValue(rLoad);
        if (getParameterValue(rFuzz) != 0) {
            alpha += 1 / getParameterValue(rFuzz);
        }
    }


    @Override
    protected double processSample(double x) {

        // Every other cached value is already built into the table when prepare runs.
        return transferInterpolant.evaluate(alpha, x);
    }


    @Override
    public PluginDescriptor descriptor() {
        return new PluginDescriptor("82706066-9e6c-45ca-84b9-bfd11eff10aa",
                "Classical fuzz", "Guitar stomp based on historical schematics with two transistor and negative feedback.",
                Utils.getVendor(), new ParamRange(0, 0, 1));
    }
}
