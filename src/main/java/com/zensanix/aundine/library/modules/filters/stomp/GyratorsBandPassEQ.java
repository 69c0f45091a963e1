/*
 * Mono filter module that runs each sample through an input stage holding one state, then scales
 * the result by the gain resistance. It feeds that value to a bank of parallel sections read from
 * the gyrators list parameter and passes the sum of the section outputs through a second one-pole
 * stage. It adds that result back to the scaled signal and clamps the total by the supply level.
 * prepare turns parameter values into per-sample coefficients and rebuilds the section arrays.
 * processSample and processSection keep running state in fields between calls, so prepare must run
 * before the first sample.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.util.Utils;
import com.zensanix.aundine.circuit.component.Capacitor;
import com.zensanix.aundine.circuit.component.CurrentSource;
import com.zensanix.aundine.circuit.component.VoltageProbe;
import com.zensanix.aundine.circuit.component.VoltageSource;
import com.zensanix.aundine.circuit.device.BjtTerminals;
import com.zensanix.aundine.circuit.device.ListComponent;
import com.zensanix.aundine.engine.fx.modules.MonoAtomicModule;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.scaling.MathUtils;

import java.util.List;

public class GyratorsBandPassEQ
    extends MonoAtomicModule
{
    // Parameters
    private VoltageSource   inputCap;
    private CurrentSource   gainResistor;
    private VoltageProbe    sourceVoltage;
    private CurrentSource   feedbackResistor;
    private VoltageSource   feedbackCap;
    private VoltageProbe    supplyVoltage;
    private Capacitor       gyratorsNetwork;   // simulates transistor gyrators network

    // Variables
    double lowPassState;
    double lowPassStateB;
    double sourceLevel;
    double gainLevel;
    double stageStateA;
    double stageOutput;

    double feedbackSignal;
    double feedbackGain;
    double feedbackNorm;
    double feedbackOut;

    double stateSum;
    double stageOutputSum;

    double sourceVoltageLevel;
    double supplyLevel;

    /**
     * Number of sections from the last loadSections; every section array has this length, and the
     * value 0 before the first prepare leaves the loops in processSample and reset empty.
     */
    private int sectionCount;
    private double[] sectionStateD;
    private double[] sectionStateE;
    private double[] sectionStateF;
    private double[] sectionResistance;
    private double[] sectionMemoryD;
    private double[] sectionMemoryE;
    private double[] sectionMemoryF;

    private double[] sectionConductance;
    private double[] sectionGain;
    private double[] sectionCoupling;
    private double[] sectionProduct;
    private double[] sectionLeak;
    private double[] sectionLoad;


    public GyratorsBandPassEQ ( AudioSystem system )
    {
        super(system);

        // Parameters
        inputCap = new VoltageSource("Cin");
        gainResistor = new CurrentSource("Rg");
        sourceVoltage = new VoltageProbe("Va");
        feedbackResistor = new CurrentSource("R");
        feedbackCap = new VoltageSource("C");
        supplyVoltage = new VoltageProbe("V");
        gyratorsNetwork = new Capacitor("gyrators");

        // Variables
        lowPassState = 0.0;
        lowPassStateB = 0.0;
        sourceLevel = 0.0;
        gainLevel = 0.0;
        stageStateA = 0.0;
        stageOutput = 0.0;

        feedbackSignal = 0.0;
        feedbackGain = 0.0;
        feedbackNorm = 0.0;
        feedbackOut = 0.0;

        stateSum = 0.0;
        stageOutputSum = 0.0;

        sectionCount = 0;


        sourceVoltageLevel = 0.0;
        supplyLevel = 0.0;
    }

    @Override
    public void init ()
    {
        // Add parameters
        addParameter(inputCap);
        addParameter(gainResistor);
        addParameter(sourceVoltage);
        addParameter(feedbackResistor);
        addParameter(feedbackCap);
        addParameter(supplyVoltage);
        addParameter(gyratorsNetwork);

        // Add prepare to parameters
        addPrepareToParameters();

        // Add prepare on sample rate change
        addPrepareOnSampleRateChange();

        // Finalize
        finishInit();
    }

    /**
     * Section memories are lost on every prepare, because loadSections allocates fresh zeroed
     * arrays, while stageStateA and stateSum carry over; a parameter or sample-rate change
     * therefore restarts the sections from rest.
     */
    @Override
    public void prepare ()
    {
        prepareFeedbackStage();

        prepareInputStage();

        loadSections();

        sourceVoltageLevel = getParameterValue(sourceVoltage);
        supplyLevel = getParameterValue(supplyVoltage);

    }

    private void allocateSections()
    {
        sectionStateD = new double[sectionCount];
        sectionStateE = new double[sectionCount];
        sectionStateF = new double[sectionCount];
        sectionResistance = new double[sectionCount];
        sectionMemoryD = new double[sectionCount];
        sectionMemoryE = new double[sectionCount];
        sectionMemoryF = new double[sectionCount];

        sectionConductance = new double[sectionCount];
        sectionGain = new double[sectionCount];
        sectionCoupling = new double[sectionCount];
        sectionProduct = new double[sectionCount];
        sectionLeak = new double[sectionCount];
        sectionLoad = new double[sectionCount];
    }

    private void prepareInputStage()
    {
        // Example: at 48 kHz the inverse rate is about 2.083e-5, so a Cin of 1e-6 gives
        // lowPassState ≈ 20.83, and a Rg of 1000 gives lowPassStateB ≈ 1020.83, the divisor of the
        // input stage.
        lowPassState = getInverseSampleRate() / getParameterValue(inputCap);
        lowPassStateB = lowPassState + getParameterValue(gainResistor);

        sourceLevel  = getParameterValue(sourceVoltage);
        gainLevel = getParameterValue(gainResistor);
    }

    private void prepareFeedbackStage()
    {
        feedbackGain = getInverseSampleRate() / getParameterValue(feedbackCap);
        feedbackNorm = feedbackGain + getParameterValue(feedbackResistor);

        feedbackOut = getParameterValue(feedbackResistor);
    }

    private void loadSections()
    {
        // load data from composite parameter
        sectionCount = ((List) ((ListComponent) gyratorsNetwork.getComponent()).getValue()).size();
        allocateSections();
        for (int i = 0; i < sectionCount; ++i)
        {
            // section parameters
            BjtTerminals section = (BjtTerminals) ((List) ((ListComponent) gyratorsNetwork.getComponent()).getValue()).get(i);
            double base = (double) section.getBase().getValue();
            double c = (double) section.getCollector().getValue();
            double e = (double) section.getEmitter().getValue();
            double rb = (double) section.getBaseEmitter().getValue();
            double rc = (double) section.getBaseCollector().getValue();

            // section values
            sectionStateD[i] = c;
            sectionStateE[i] = e;
            sectionStateF[i] = rb;
            sectionResistance[i] = rc;

            // as computed variables
            sectionConductance[i] = 1.0 / rb + 1.0 / rc;
            sectionGain[i] = 1.0 / (e + getInverseSampleRate() / rc);
            sectionCoupling[i] = getInverseSampleRate() / rc;
            sectionProduct[i] = sectionCoupling[i] * sectionGain[i];
            sectionLeak[i] = sectionConductance[i] - sectionProduct[i] / rc;
            sectionLoad[i] = base;
        }
    }

    @Override
    protected double processSample (double input)
    {
        // 1. Input stage
        stageOutput = ((input - stageStateA) / lowPassStateB);
        stageStateA +=  lowPassState * stageOutput;

        // 2. Negative feedback gain stage
        feedbackSignal = stageOutput * gainLevel;

        // 3. Gyrators bandstop pass section
        double gyratorsSignal = 0;
        // Every section receives the same feedbackSignal and their node voltages add, so the
        // sections act in parallel; with no sections gyratorsSignal stays 0.
        for (int i = 0; i < sectionCount; ++i)
        {
            gyratorsSignal += processSection(feedbackSignal, i);
        }


        // Same implicit step as the input stage, with feedbackGain in place of lowPassState and
        // feedbackNorm as divisor; stateSum may be updated only after stageOutputSum is known.
        stageOutputSum = (gyratorsSignal * feedbackGain + stateSum) / feedbackNorm;
        stateSum += feedbackGain * (gyratorsSignal - stageOutputSum);

        // 4. Negative BP feedback mixer with limiter
        double out = MathUtils.clampSymmetric(stageOutputSum * feedbackOut + feedbackSignal, supplyLevel);

        return out;
    }

    /**
     * Solves one section's node voltage newVD from its three memories, then advances them. Memory
     * F must be updated before E because it uses E's previous value, while D depends only on
     * newVD.
     */
    protected double processSection (double input, int i)
    {
        // Solve the section node voltage
        double newVD_numer = input - sectionLeak[i] * sectionMemoryD[i] + sectionStateD[i] * sectionGain[i] * sectionMemoryE[i] + sectionMemoryF[i] * sectionGain[i] / sectionResistance[i];
        double newVD_denom = sectionStateD[i] * (1.0 - sectionProduct[i]) + sectionLeak[i] * getInverseSampleRate() + sectionLoad[i];
        double newVD  = newVD_numer / newVD_denom;

        // iR comes from the new voltage and the old E memory, and it feeds E's update below.
        double iR = -sectionGain[i] * (sectionCoupling[i] * newVD + sectionMemoryE[i]);
        sectionMemoryF[i]      += getInverseSampleRate() * sectionMemoryE[i];
        sectionMemoryE[i]      += sectionCoupling[i] * (newVD + iR);  // update delay buffers
        sectionMemoryD[i]      += getInverseSampleRate() * newVD;

        return newVD;
    }

    /**
     * Clears only the carried states; stageOutput, feedbackSignal and stageOutputSum are
     * recomputed each sample, and the coefficients stay as the last prepare left them.
     */
    @Override
    public void reset ()
    {
        // 1: reset
        stageStateA  = 0.0;
        stateSum  = 0.0;

        // 2: reset sections
        for (int i = 0; i < sectionCount; ++i)
        {
            sectionMemoryF[i] = 0.0;
            sectionMemoryE[i] = 0.0;
            sectionMemoryD[i] = 0.0;
        }
    }

    @Override
    public PluginDescriptor descriptor() {
        PluginDescriptor plugin  = new PluginDescriptor(
                "ce433806-6456-4733-8292-03f3eb2b1b19",
                "Guitar stomp-box gyrator filter buffer",
                "Based on typical schematics with OpAmp.",
                Utils.getVendor(),
                new ParamRange(0, 0, 1));

        return plugin;
    }

}
