package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.api.module.ModuleDescriptor;
import com.zensanix.aundine.api.module.Version;
import com.zensanix.aundine.api.module.params.DoubleParameter;
import com.zensanix.aundine.api.module.params.IntegerParameter;
import com.zensanix.aundine.api.module.params.ParameterSpec;
import com.zensanix.aundine.api.module.range.Bounds;
import com.zensanix.aundine.api.util.ExceptionUtils;
import com.zensanix.aundine.units.UnitFactory;
import com.zensanix.aundine.circuit.units.values.scaled.ScaledCapacitor;
import com.zensanix.aundine.circuit.units.values.scaled.ScaledDiode;
import com.zensanix.aundine.circuit.units.values.scaled.ScaledResistor;
import com.zensanix.aundine.circuit.units.values.scaled.ScaledVoltage;
import com.zensanix.aundine.units.types.CapacitanceUnit;
import com.zensanix.aundine.units.types.ResistanceUnit;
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
 * Two-diode clipper with one integrating capacitor and an Rin/Cin input branch. The diode node
 * voltage is solved numerically on every sample.
 */
public class DiodeClipper extends MonoAtomicModule {
    
    private final ScaledCapacitor capacitorC = new ScaledCapacitor("C");
    
    private final ScaledResistor resistorR = new ScaledResistor("R");

    private final ScaledDiode diode1 = new ScaledDiode("D1");
    private final ScaledDiode diode2 = new ScaledDiode("D2");
    private final IntegerParameter diode1IdealityParam = new IntegerParameter("D1num");
    private final IntegerParameter diode2IdealityParam = new IntegerParameter("D2num");
    
    private final ScaledResistor resistorRg = new ScaledResistor("Rg");
    
    private final ScaledVoltage sourceVg = new ScaledVoltage("Vg");
    
    // Amount of the Rin/Cin-filtered input mixed into the output.
    private final DoubleParameter directSignalGain = new DoubleParameter("directSignalGain");
    
    private final ScaledResistor resistorRin = new ScaledResistor("Rin");
    
    private final ScaledCapacitor capacitorCin = new ScaledCapacitor("Cin");
    
    private double outputState;
    private double nonlinearOutput;
    
    private double vg1;
    private double inputState;
    private double loadSum, stepCoefficient, feedbackFactor;
    private double diode1IdealityValue, diode2IdealityValue;
    private double directGain = 0.0;
    private double inputTimeConstant;
    private double stateCoefficient;
    
    private Solver solver;
    
    public DiodeClipper(AudioSystem audioSystem) {
        super(audioSystem);
    }

    @Override
    public void init() {
        addParameter((ParameterSpec) resistorR);
        addParameter((ParameterSpec) capacitorC);
        addParameter((ParameterSpec) diode1);
        addParameter((ParameterSpec) diode2);
        addParameterWithValue(diode1IdealityParam, UnitFactory.fromInt(1));
        addParameterWithValue(diode2IdealityParam, UnitFactory.fromInt(1));
        addParameter((ParameterSpec) resistorRg);
        addParameter((ParameterSpec) sourceVg);
        addParameterWithValue(directSignalGain, UnitFactory.fromDouble(0.0));
        addParameterWithValue(resistorRin, UnitFactory.resistance(1.0, ResistanceUnit.MOhm));
        addParameterWithValue(capacitorCin, UnitFactory.scaled(220.0, CapacitanceUnit.pF));

        // Every coefficient in prepare() uses the sample duration, so they must be rebuilt when
        // the rate changes.
        prepareOnSampleRateChange();
        enableWarmup();
    }

    @Override
    public void prepare() {
        // T/C is the capacitor's per-step resistance. For example, T = 1/48000 s and C = 10 nF
        // give about 2083 Ω, which is added to R.
        loadSum = getSampleDuration() / getDoubleValue(capacitorC) + getDoubleValue(resistorR);
        stepCoefficient = (getSampleDuration() / getDoubleValue(capacitorC)) / (loadSum);
        // Rg, C and Cin are divisors here and below, so they must be nonzero.
        feedbackFactor = 1.0 + loadSum / getDoubleValue(resistorRg);
        vg1 = getDoubleValue(sourceVg);
        // Counts are truncated to int. A zero count would divide by zero in diodePairCurrent.
        diode1IdealityValue = (int)diode1IdealityParam.currentValue().getValue();
        diode2IdealityValue = (int)diode2IdealityParam.currentValue().getValue();
        directGain = getDoubleValue(directSignalGain);
        inputTimeConstant = getSampleDuration() / getDoubleValue(capacitorCin) + getDoubleValue(resistorRin);
        stateCoefficient = getSampleDuration() / getDoubleValue(capacitorCin);
        
        BisectionSolver bisectionSolver = new BisectionSolver(Collections.singletonMap(
                (ScalarFunction) (VariableState s) -> {
                    // Residual y - loadSum·I(x) - feedbackFactor·x. Its root x is the output for
                    // the input difference y.
                    return s.y()
                            - loadSum * diodePairCurrent(s.x())
                            - feedbackFactor * s.x();
                },
                1e-20
        ),
                Collections.singletonList(Variable.x)
        );
        // The root is searched only within ±20 in x.
        bisectionSolver.setRange(-20, 20).setIterations(5_000);
        // The solution is built over input values y in [-20, 20] on 1000 grid points. It is
        // rebuilt on every prepare(), so it always matches the current coefficients.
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
        // Vg biases the two diodes in opposite directions. Each diode sees the output divided by
        // its count.
        double forward = diode1.current(output / diode1IdealityValue - vg1);
        double backward = diode2.current(-output / diode2IdealityValue + vg1);
        return forward - backward;
    }

    @Override
    protected double processSample(double inputSignal) {
        // The solve uses the previous outputState, and the state is then advanced with the fresh
        // result. Swapping these two lines changes the discretisation.
        nonlinearOutput = solveOutput(inputSignal - outputState);
        outputState += stepCoefficient * (inputSignal - outputState - nonlinearOutput);
        // inputDiff is the current in the Rin/Cin branch. It is multiplied by Rin in the return to
        // become a voltage.
        double inputDiff = (inputSignal - inputState) / inputTimeConstant;
        inputState += stateCoefficient * (inputDiff);
        // With the default directGain of 0, only the clipped signal is returned.
        return nonlinearOutput + directGain * inputDiff * getDoubleValue(resistorRin);
    }
    
    @Override
    public void reset() {
        // Only outputState is cleared. inputState keeps its value across reset.
        outputState = 0;
    }

    @Override
    public ModuleDescriptor descriptor() {
        return new ModuleDescriptor(
                "bf9296d5-08f5-48d4-b988-64e9a6cd5401",
                "Guitar stomp-box diode clipper",
                "Based on typical schematics with two diodes.",
                ExceptionUtils.defaultAuthor(),
                new Version(0, 0, 1)
        );
    }
    
}
