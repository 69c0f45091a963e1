/*
 * Models a single common-emitter transistor stage behind an input coupling capacitor. prepare
 * caches the component values, derives the capacitor's per-sample resistance and a smoothing
 * coefficient, reads the bias, and tabulates a bisection-solved CascadeResidual over -10 to 10.
 * processSample high-passes the input against the capacitor state, adds the bias and reads the
 * table. reset clears the capacitor state.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.common.callbacks.tuple.Pair;
import com.zensanix.aundine.circuit.component.BjtModel;
import com.zensanix.aundine.circuit.component.CurrentSource;
import com.zensanix.aundine.circuit.component.VoltageProbe;
import com.zensanix.aundine.circuit.component.VoltageSource;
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

public class CommonEmmiterCascade extends MonoAtomicModule {

    private VoltageSource cin = new VoltageSource("Cin");
    private CurrentSource rin = new CurrentSource("Rin");
    private CurrentSource rg = new CurrentSource("Rg");
    private CurrentSource rLoad = new CurrentSource("R");
    BjtModel bjt = new BjtModel("T");
    private VoltageProbe vProbe = new VoltageProbe("V");
    private VoltageProbe vBias = new VoltageProbe("VBias");
    /**
     * state tracks the capacitor's input-side voltage, and totalResistance is T/Cin + Rin + Rg.
     */
    private double output = 0d, state = 0d, totalResistance = 0d, smoothing = 0d,
    rinValue = 0d, rgValue = 0d, biasValue = 0d;
    double probeValue = 0d, rLoadValue = 0d;
    private Interpolant table;

    public CommonEmmiterCascade(AudioSystem audioSystem) {
        super(audioSystem);
    }

    @Override
    public void init() {
        addParameter(cin);
        addParameter(rin);
        addParameter(rg);
        addParameter(rLoad);
        addParameter(bjt);
        addParameter(vProbe);
        // VBias is added after this, so it keeps its own lighter task.
        addPrepareToParameters();
        addParameter(vBias);
        // PrepareBiasTask receives this module, so a VBias change is handled apart from the full
        // prepare.
        bindParameter(vBias, new PrepareBiasTask(this));
        // The capacitor terms depend on the sample period, so prepare runs again when the sample
        // rate changes.
        addPrepareOnSampleRateChange();

        markNeedsWarmUp();
    }

    @Override
    public void prepare() {
        // T/Cin is the capacitor's resistance for one sample step. For example, at 48 kHz with Cin
        // = 100 nF it is about 208.3 ohms.
        totalResistance = getInverseSampleRate() / getParameterValue(cin) + getParameterValue(rin) + getParameterValue(rg);
        // For positive values this ratio lies in (0, 1), so state moves part of the way toward the
        // input on each sample.
        smoothing = getInverseSampleRate() / getParameterValue(cin) / totalResistance;
        rinValue = getParameterValue(rin);
        probeValue = getParameterValue(vProbe);
        rgValue = getParameterValue(rg);
        rLoadValue = getParameterValue(rLoad);

        prepareBias();

        BisectionSolver solver = new BisectionSolver(Collections.singletonMap(new CascadeResidual(this), 1e-20), Collections.singletonList(Signal.y));
        solver.setRange(-10., 10.).setMaxIterations(5000);

        // The table has 5000 points from -10 to 10, joined linearly.
        table = new EquationSystem(solver, Signal.y,
                Collections.singletonList(new SampleSource(Signal.x, new Pair(-10., 10.), 5000)), SolverType.linear).evaluateGrid();
    }


    /**
     * The table does not need rebuilding, because the bias is added to the table input instead of
     * being solved into it.
     */
    public void prepareBias() {
        biasValue = getParameterValue(vBias);
    }

    @Override
    protected double processSample(double in) {
        // Input coupling capacitor modelled as a one-pole high-pass
        double x = rgValue * (in - state) / totalResistance;
        // The bias shifts the table input after the high-pass.
        output = table.evaluate(x + biasValue);
        // state is updated after the lookup. For example, with smoothing 0.5, state 0 and an input
        // of 1, the next sample sees state 0.5.
        state += smoothing * (in - state);
        return output;
    }

    @Override
    public void reset() {
        // Only the capacitor state is cleared, because output is overwritten on the next sample.
        state = 0;
    }

    @Override
    public PluginDescriptor descriptor() {
        return new PluginDescriptor("f249a82e-3a1c-4187-bc88-148960d95a6f",
                "Common Emmiter Cascade", "Common Emmiter Cascade",
                Utils.getVendor(), new ParamRange(0, 0, 1));
    }
}
