package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.api.module.ModuleDescriptor;
import com.zensanix.aundine.api.module.Version;
import com.zensanix.aundine.api.module.params.ParameterSpec;
import com.zensanix.aundine.api.module.range.Bounds;
import com.zensanix.aundine.api.util.ExceptionUtils;
import com.zensanix.aundine.circuit.units.values.scaled.ScaledCapacitor;
import com.zensanix.aundine.circuit.units.values.scaled.ScaledDiode;
import com.zensanix.aundine.circuit.units.values.scaled.ScaledResistor;
import com.zensanix.aundine.engine.fx.modules.MonoAtomicModule;
import com.zensanix.aundine.engine.system.AudioSystem;
import com.zensanix.aundine.math.ScalarFunction;
import com.zensanix.aundine.math.Variable;
import com.zensanix.aundine.math.VariableState;
import com.zensanix.aundine.math.function.Solver;
import com.zensanix.aundine.math.grid.SampleGrid;
import com.zensanix.aundine.math.solver.root.BisectionSolver;
import com.zensanix.aundine.math.solver.root.SurfaceRootFinder;
import com.zensanix.aundine.math.solver.root.SurfaceShape;

import java.util.Collections;

/**
 * Clipper with an Rin/Cin input branch and diodes across C in a feedback path through R and Rg.
 * The diode voltage is solved per sample.
 */
public class SoftDiodeClipper extends MonoAtomicModule {

    private ScaledCapacitor capacitorCin
            = new ScaledCapacitor("Cin");

    private ScaledResistor resistorRin
            = new ScaledResistor("Rin");
    
    private ScaledCapacitor capacitorC
            = new ScaledCapacitor("C");

    private ScaledResistor resistorR
            = new ScaledResistor("R");

    private ScaledDiode diode1
            = new ScaledDiode("D1");
    private ScaledDiode diode2
            = new ScaledDiode("D2");
    
    private ScaledResistor resistorRg
            = new ScaledResistor("Rg");

    private double outputState;
    private double outputVoltage;
    private double feedbackVoltage;
    private double errorSignal = 0.0;

    private double totalConductance;
    private double integrationGain;
    private double capacitorAdmittance;
    private double loopGain;
    private double feedbackRatio;
    
    private Solver solver;
    
    public SoftDiodeClipper(AudioSystem audioSystem) {
        super(audioSystem);
    }

    @Override
    public void init() {
        addParameter((ParameterSpec) capacitorCin);
        addParameter((ParameterSpec) resistorRin);
        addParameter((ParameterSpec) capacitorC);
        addParameter((ParameterSpec) resistorR);
        addParameter((ParameterSpec) diode1);
        addParameter((ParameterSpec) diode2);
        addParameter((ParameterSpec) resistorRg);

        prepareOnSampleRateChange();
        enableWarmup();
    }

    @Override
    public void prepare() {
        // T/Cin + Rin is the divisor that turns input minus capacitor state into the input-branch
        // current.
        totalConductance = getSampleDuration() / getDoubleValue(capacitorCin) + getDoubleValue(resistorRin);
        integrationGain = getSampleDuration() / getDoubleValue(capacitorCin);
        capacitorAdmittance = getSampleDuration() / getDoubleValue(capacitorC);
        // loopGain = 1 + T/(R·C). For example, T = 1/48000 s, R = 100 kΩ and C = 1 nF give about
        // 1.21.
        loopGain = 1 + getSampleDuration() / (getDoubleValue(resistorR) * getDoubleValue(capacitorC));
        feedbackRatio = capacitorAdmittance / getDoubleValue(resistorRg);

        BisectionSolver bisectionSolver = new BisectionSolver(Collections.singletonMap(
                (ScalarFunction) (VariableState s) -> {
                    // Residual loopGain·x + (T/C)·I(x) - y. Its root x is the diode voltage.
                    return loopGain * s.x()
                            + capacitorAdmittance * diodePairCurrent(s.x())
                            - s.y();
                },
                1e-20
        ),
                Collections.singletonList(Variable.x)
        );
        // The root is searched only within ±20 in x.
        bisectionSolver.setRange(-20, 20).setIterations(5_000);
        solver = new SurfaceRootFinder(
                bisectionSolver,
                Variable.x,
                Collections.singletonList(new SampleGrid(Variable.y, new Bounds(-20, 20), 1_000)),
                SurfaceShape.quadric
        )
                .setTolerance(1e-20).build();
    }
    
    private double solveOutput(double inputDiff) {
        return solver.evaluate(inputDiff);
    }
    
    private double diodePairCurrent(double output) {
        double forward = diode1.current(output);
        double backward = diode2.current(-output);
        return forward - backward;
    }

    @Override
    protected double processSample(double inputSignal) {
        // The error uses the previous outputState, which is then advanced.
        errorSignal = (inputSignal - outputState) / totalConductance;
        outputState += integrationGain * errorSignal;
        // Rin is read from the parameter on every sample, not cached in prepare().
        feedbackVoltage = getDoubleValue(resistorRin) * errorSignal;
        // The previous outputVoltage is part of the solver input, so this value carries state
        // between samples.
        outputVoltage = solveOutput(feedbackRatio * feedbackVoltage + outputVoltage);
        return feedbackVoltage + outputVoltage;
    }

    @Override
    public void reset() {
        // Only outputState is cleared. outputVoltage keeps its last value and feeds the next
        // solve.
        outputState = 0;
    }
    
    @Override
    public ModuleDescriptor descriptor() {
        return new ModuleDescriptor(
                "184411d4-52c9-4fc1-986c-980cc9232eb5",
                "Guitar stomp-box soft diode clipper",
                "Based on typical schematics with two diodes and OpAmp.",
                ExceptionUtils.defaultAuthor(),
                new Version(0, 0, 1)
        );
    }
}
