/*
 * Clips a mono signal by solving the loop equation of a series resistance feeding two opposed
 * diode strings, then turning the solutions into an interpolated transfer curve. init registers
 * the resistance, both diode components and their counts. prepare reads them, sets up a bisection
 * solve for output voltage over input samples from -20 to 20 (1,000 points), and stores the
 * resulting Interpolant. processSample only looks up that curve, so prepare must run before any
 * sample is processed.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.common.callbacks.parameters.CheckedParameter;
import com.zensanix.aundine.common.callbacks.tuple.Pair;
import com.zensanix.aundine.util.Utils;
import com.zensanix.aundine.units.UnitFactory;
import com.zensanix.aundine.circuit.component.FunctionalComponent;
import com.zensanix.aundine.circuit.component.CurrentSource;
import com.zensanix.aundine.engine.fx.modules.MonoAtomicModule;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.scaling.Signal;
import com.zensanix.aundine.scaling.VariableValues;
import com.zensanix.aundine.interpolation.Interpolant;
import com.zensanix.aundine.sampling.SampleSource;
import com.zensanix.aundine.math.solver.root.BisectionSolver;
import com.zensanix.aundine.scaling.numeric.solvers.EquationSystem;
import com.zensanix.aundine.scaling.numeric.solvers.SolverType;

import java.util.Collections;

public class SimpleDiodeClipper extends MonoAtomicModule {

    private final CurrentSource resistorR = new CurrentSource("R");
    private final FunctionalComponent diode1 = new FunctionalComponent("D1");
    private final FunctionalComponent diode2 = new FunctionalComponent("D2");
    private final CheckedParameter diode1CountParam = new CheckedParameter("D1num");
    private final CheckedParameter diode2CountParam = new CheckedParameter("D2num");
    
    private double seriesResistance;
    private double diode1Count, diode2Count;
    
    /**
     * Null until prepare builds it.
     */
    private Interpolant transfer;
    
    public SimpleDiodeClipper(AudioSystem audioSystem) {
        super(audioSystem);
    }

    @Override
    public void init() {
        addParameter(resistorR);
        addParameter(diode1);
        addParameter(diode2);
        addParameterWithValue(diode1CountParam, UnitFactory.fromInt(1));
        addParameterWithValue(diode2CountParam, UnitFactory.fromInt(1));
        enableWarmup();
    }

    @Override
    public void prepare() {
        seriesResistance = getDoubleValue(resistorR);
        // The cast drops any fractional part of the count before it is stored as a double.
        diode1Count = (int)diode1CountParam.getValue2().getValue();
        diode2Count = (int)diode2CountParam.getValue2().getValue();

        BisectionSolver bisectionSolver = new BisectionSolver(Collections.singletonMap(
                (VariableValues s) -> {
                    // Zero when the input y equals the output x plus the drop across the series
                    // resistance caused by the diode current at x.
                    return s.y()
                            - seriesResistance * diodePairCurrent(s.x())
                            - s.x();
                },
                1e-20
        ), 
                Collections.singletonList(Signal.x)
        );
        // The output x is searched only within -20 to 20, with up to 5,000 bisection steps.
        bisectionSolver.setRange(-20, 20).setMaxIterations(5_000);
        transfer = new EquationSystem(
                bisectionSolver,
                Signal.x,
                Collections.singletonList(new SampleSource(Signal.y, new Pair(-20, 20), 1_000)),
                SolverType.quadric
        )
                .solveFor(1e-20).evaluateGrid();
    }
    
    private double solveOutput(double input) {
        return transfer.evaluate(input);
    }
    
    private double diodePairCurrent(double output) {
        // Voltage splits evenly over a string: with 2 diodes and an output of 1.2, each diode is
        // evaluated at 0.6.
        double forward = diode1.evaluate(output / diode1Count);
        // D2 sees the negated per-diode voltage and its current is subtracted, so it conducts for
        // the opposite polarity.
        double backward = diode2.evaluate(-output / diode2Count);
        return forward - backward;
    }

    @Override
    protected double processSample(double input) {
        // Each sample is one lookup on the curve built in prepare; no equation is solved here.
        return solveOutput(input);
    }
    
    @Override
    public PluginDescriptor descriptor() {
        return new PluginDescriptor(
                "bf9296d5-08f5-48d4-b988-64e9a6cd5401",
                "Guitar stomp-box diode clipper",
                "Based on typical schematics with two diodes.",
                Utils.getVendor(),
                new ParamRange(0, 0, 1)
        );
    }
    
}
