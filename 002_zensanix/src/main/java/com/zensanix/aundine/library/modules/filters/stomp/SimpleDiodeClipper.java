package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.api.module.ModuleDescriptor;
import com.zensanix.aundine.api.module.Version;
import com.zensanix.aundine.api.module.params.IntegerParameter;
import com.zensanix.aundine.api.module.params.ParameterSpec;
import com.zensanix.aundine.api.module.range.Bounds;
import com.zensanix.aundine.api.util.ExceptionUtils;
import com.zensanix.aundine.units.UnitFactory;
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
 * Memoryless two-diode clipper: the output depends only on the current input. It does not register
 * for sample-rate changes because nothing here uses the sample duration.
 */
public class SimpleDiodeClipper extends MonoAtomicModule {

    private final ScaledResistor resistorR = new ScaledResistor("R");
    private final ScaledDiode diode1 = new ScaledDiode("D1");
    private final ScaledDiode diode2 = new ScaledDiode("D2");
    private final IntegerParameter diode1IdealityParam = new IntegerParameter("D1num");
    private final IntegerParameter diode2IdealityParam = new IntegerParameter("D2num");
    
    private double outputState;
    private double diode1IdealityValue, diode2IdealityValue;
    
    private Solver solver;
    
    public SimpleDiodeClipper(AudioSystem audioSystem) {
        super(audioSystem);
    }

    @Override
    public void init() {
        addParameter((ParameterSpec) resistorR);
        addParameter((ParameterSpec) diode1);
        addParameter((ParameterSpec) diode2);
        addParameterWithValue(diode1IdealityParam, UnitFactory.fromInt(1));
        addParameterWithValue(diode2IdealityParam, UnitFactory.fromInt(1));
        enableWarmup();
    }

    @Override
    public void prepare() {
        // outputState holds the value of R here, not a signal state. The residual below uses it as
        // the series resistance.
        outputState = getDoubleValue(resistorR);
        diode1IdealityValue = (int)diode1IdealityParam.currentValue().getValue();
        diode2IdealityValue = (int)diode2IdealityParam.currentValue().getValue();

        BisectionSolver bisectionSolver = new BisectionSolver(Collections.singletonMap(
                (ScalarFunction) (VariableState s) -> {
                    // Residual y - R·I(x) - x. The input equals the diode voltage plus the drop
                    // across R.
                    return s.y()
                            - outputState * diodePairCurrent(s.x())
                            - s.x();
                },
                1e-20
        ), 
                Collections.singletonList(Variable.x)
        );
        // The root is searched only within ±20 in x.
        bisectionSolver.setRange(-20, 20).setIterations(5_000);
        // The solution is built over inputs y in [-20, 20] on 1000 grid points.
        solver = new SurfaceRootFinder(
                bisectionSolver,
                Variable.x,
                Collections.singletonList(new SampleGrid(Variable.y, new Bounds(-20, 20), 1_000)),
                SurfaceShape.quadric
        )
                .setTolerance(1e-20).build();
    }
    
    private double solveOutput(double input) {
        return solver.evaluate(input);
    }
    
    private double diodePairCurrent(double output) {
        // Unlike DiodeClipper, there is no bias voltage. Each diode sees the output divided by its
        // count, so a zero count divides by zero.
        double forward = diode1.current(output / diode1IdealityValue);
        double backward = diode2.current(-output / diode2IdealityValue);
        return forward - backward;
    }

    @Override
    protected double processSample(double input) {
        return solveOutput(input);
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
