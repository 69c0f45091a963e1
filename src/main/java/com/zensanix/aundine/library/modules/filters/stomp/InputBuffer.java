/*
 * Mono module that feeds each sample into a bank of sections, each built from one entry of a map
 * parameter. It sums their outputs and passes the sum through a one-pole stage. It then scales
 * that by the total input resistance, adds it to the dry input and clamps the result by the supply
 * level. prepare derives all coefficients, and loadSections rebuilds the section arrays from the
 * map and zeroes their memory. Parameter changes reach the module through listener tasks rather
 * than a blanket prepare hook.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.util.Utils;
import com.zensanix.aundine.circuit.component.CurrentSource;
import com.zensanix.aundine.circuit.component.Inductor;
import com.zensanix.aundine.circuit.component.VoltageProbe;
import com.zensanix.aundine.circuit.component.VoltageSource;
import com.zensanix.aundine.circuit.device.CapacitanceResistor;
import com.zensanix.aundine.circuit.device.MapComponent;
import com.zensanix.aundine.circuit.device.ResistorWithUnit;
import com.zensanix.aundine.engine.fx.modules.MonoAtomicModule;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.scaling.MathUtils;

import java.util.Map;
import java.util.Set;

public class InputBuffer
    extends MonoAtomicModule
{
    // Params
    private Inductor railCapacitors;    // represents map with parameter as key and composite value
    private CurrentSource inputResistor;
    private CurrentSource addedResistor;
    private VoltageSource bufferCap;
    private VoltageProbe supplyVoltage;

    // Equation variables
    private double stateOne;
    private double sumState;
    private double outputState;

    // Count of sections
    private int sectionCount;

    // Coefficients
    private double[] sectionMemory;
    private double[] sectionInput;
    private double[] sectionRes;
    private double[] sectionCond;
    private double[] sectionGain;
    private double[] sectionCoupling;

    private double bufferGain;
    private double bufferCoupling;
    private double sumResistance;
    private double supplyLevel;

    public InputBuffer(AudioSystem system) {
        super(system);

        // Params
        railCapacitors = new Inductor("RCs");
        inputResistor = new CurrentSource("R");
        addedResistor = new CurrentSource("Radd");
        bufferCap = new VoltageSource("C");
        supplyVoltage = new VoltageProbe("V");

        // Equation
        stateOne   = 0.0;
        sumState   = 0.0;
        outputState   = 0.0;

        // Linear system coefficients
        sectionCount = 0;
        bufferGain = 0.0;
        bufferCoupling = 0.0;
        sumResistance = 0.0;
        supplyLevel = 0.0;
    }

    @Override
    public void init ()
    {
        // Add parameters
        addParameter(railCapacitors);
        addParameter(inputResistor);
        addParameter(addedResistor);
        addParameter(bufferCap);
        addParameter(supplyVoltage);

        // Add prepare on any of parameters changes
        addListener(inputResistor, new InputBufferResetTask(this));
        addListener(addedResistor, new InputBufferResetTask(this));
        addListener(bufferCap, new InputBufferResetTask(this));
        addListener(supplyVoltage, new InputBufferResetTask(this));
        addListener(railCapacitors, new InputBufferFlushTask(this));
        addPrepareOnSampleRateChange();

        // Finalize
        finishInit();
    }

    @Override
    public void prepare ()
    {
        // 1. Get coefficients replacing pairs RiCi
        loadSections();

        // 2. Variant of implementing differentiating input stage
        prepareInputStage();


        // 3. Get protection voltage level
        supplyLevel = getParameterValue(supplyVoltage);
    }

    /**
     * Section order follows the map's entry iteration order, which only decides array slots
     * because processSample sums all sections. Each key must be a ResistorWithUnit and each value
     * a CapacitanceResistor holding a Double.
     */
    final void loadSections()
    {
        // 1. Get map composite parameter component value
        Map map = (Map) ((MapComponent) railCapacitors.getComponent()).getValue();

        // 2. Get size of map and build computational arrays
        sectionCount = map.size();
        allocateSections();
        int s = 0;

        // 3. Traverse map and compute RiCi coefficients
        for(Map.Entry entry : (Set<Map.Entry>) map.entrySet())
        {
            sectionMemory[s] = 0.0;
            sectionInput[s] = 0.0;
            sectionRes[s] = (double) ((ResistorWithUnit) entry.getKey()).getValue();
            sectionCond[s] = (double) ((CapacitanceResistor) entry.getValue()).getValue();
            // Example at 48 kHz: a key of 1000 and a value of 1e-6 give a coupling of about 20.83
            // and a gain of 1/1020.83 ≈ 9.796e-4.
            sectionGain[s] = 1.0 / (sectionRes[s] + getInverseSampleRate() / sectionCond[s]);
            sectionCoupling[s] = getInverseSampleRate() / sectionCond[s];
            ++s;
        }
    }

    final void prepareInputStage()
    {
        // sumResistance is kept because processSample multiplies the stage output back by it.
        sumResistance = getParameterValue(inputResistor) + getParameterValue(addedResistor);
        bufferGain = 1.0 / (sumResistance + getInverseSampleRate() / getParameterValue(bufferCap));

        bufferCoupling = getInverseSampleRate() / getParameterValue(bufferCap);
        supplyLevel = getParameterValue(supplyVoltage);
    }

    private void allocateSections()
    {
        sectionMemory = new double[sectionCount];
        sectionInput = new double[sectionCount];
        sectionRes = new double[sectionCount];
        sectionCond = new double[sectionCount];
        sectionGain = new double[sectionCount];
        sectionCoupling = new double[sectionCount];
    }

    @Override
    protected double processSample (double input)
    {
        // sumState is a per-sample sum and must restart at zero, unlike stateOne and
        // sectionMemory, which carry over.
        sumState = 0;
        // 1. Summing stage
        for (int i = 0; i < sectionCount; ++i)
        {
            // Implicit series step: this value equals input minus the memory after its update,
            // divided by the section's key resistance, the same pattern as in prepareInputStage.
            sectionInput[i]   = (input - sectionMemory[i]) * sectionGain[i];
            sumState              += sectionInput[i];
            sectionMemory[i]  += sectionCoupling[i] * sectionInput[i];
        }

        // Input stage as differentiator
        outputState = bufferGain * (stateOne + bufferCoupling * sumState);
        stateOne    += bufferCoupling * (sumState - outputState);


        // Limit the output to the supply voltage
        return MathUtils.clampSymmetric(outputState * sumResistance + input, supplyLevel);
    }

    /**
     * Leaves sumState, outputState and sectionInput alone because processSample recomputes them
     * before reading; coefficients and section count stay until the next prepare.
     */
    @Override
    public void reset ()
    {
        stateOne = 0.0;
        for (int i = 0; i < sectionCount; ++i)
        {
            sectionMemory[i] = 0.0;
        }
    }

    @Override
    public PluginDescriptor descriptor() {
        PluginDescriptor plugin  = new PluginDescriptor(
                "3f610c0a-953a-4bab-b7da-d0bc25cf0c59",
                "Guitar stomp-box input buffer",
                "Based on typical schematics with OpAmp.",
                Utils.getVendor(),
                new ParamRange(0, 0, 1));

        return plugin;
    }

}
