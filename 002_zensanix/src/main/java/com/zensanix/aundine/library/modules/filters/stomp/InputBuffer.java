package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.api.module.ModuleDescriptor;
import com.zensanix.aundine.api.module.Version;
import com.zensanix.aundine.api.module.params.ParameterSpec;
import com.zensanix.aundine.api.util.ExceptionUtils;
import com.zensanix.aundine.circuit.units.values.scaled.ScaledCapacitor;
import com.zensanix.aundine.circuit.units.values.scaled.ScaledResistor;
import com.zensanix.aundine.circuit.units.values.scaled.ScaledResistorMap;
import com.zensanix.aundine.circuit.units.values.scaled.ScaledVoltage;
import com.zensanix.aundine.circuit.units.values.types.RcMapValue;
import com.zensanix.aundine.circuit.units.values.types.ResistanceValue;
import com.zensanix.aundine.circuit.units.values.types.ScaledValue;
import com.zensanix.aundine.engine.fx.modules.MonoAtomicModule;
import com.zensanix.aundine.engine.system.AudioSystem;
import com.zensanix.aundine.math.MathUtils;

import java.util.Map;

/**
 * Op-amp style buffer. Parallel RC branches taken from the RCs map feed a node with R+Radd and C,
 * and the result is clamped to ±V.
 */
public class InputBuffer extends MonoAtomicModule {

    private ScaledResistorMap rcSections
            = new ScaledResistorMap("RCs");

    private ScaledResistor resistorR
            = new ScaledResistor("R");
    private ScaledResistor resistorRadd
            = new ScaledResistor("Radd");
    private ScaledCapacitor capacitorC
            = new ScaledCapacitor("C");
    
    private ScaledVoltage sourceVoltage
            = new ScaledVoltage("V");

    private double capacitorState = 0.0;
    private double branchSum = 0.0;
    private double outputCurrent = 0.0;

    private int branchCount = 0;

    private double[] branchVoltages;
    private double[] branchCurrents;
    private double[] branchResistances;
    private double[] branchCapacitances;
    private double[] branchGains;
    private double[] branchFeedbacks;
    private double inverseDenominator = 0.0;
    private double feedbackGain = 0.0;
    private double sumResistance = 0.0;
    private double supplyVoltage = 0.0;
    
    public InputBuffer(AudioSystem audioSystem) {
        super(audioSystem);
    }

    @Override
    public void init() {
        addParameter((ParameterSpec) rcSections);
        addParameter((ParameterSpec) resistorR);
        addParameter((ParameterSpec) resistorRadd);
        addParameter((ParameterSpec) capacitorC);
        addParameter((ParameterSpec) sourceVoltage);

        attachTask(resistorR, new InputBufferFlushTask(this));
        attachTask(rcSections, new InputBufferResetTask(this));

        prepareOnSampleRateChange();
        enableWarmup();
    }

    @Override
    public void prepare() {
        // warmUp reallocates every branch array to the current map size and zeroes branch
        // voltages. A changed map therefore needs prepare() before processing.
        warmUp();
        prepareFeedback();
        supplyVoltage = getDoubleValue(sourceVoltage);
    }

    final void warmUp() {
        // Map iteration order fixes each branch's index, and all six arrays share it. An empty map
        // gives zero branches and a branch sum of 0.
        Map<ResistanceValue, ScaledValue> branches = (Map<ResistanceValue, ScaledValue>)(Map)((RcMapValue)rcSections.currentValue()).getValue();
        branchCount = branches.size();
        allocateBranches();
        int index = 0;
        for (Map.Entry<ResistanceValue, ScaledValue> entry : branches.entrySet()) {
            branchVoltages[index] = 0.0;
            branchCurrents[index] = 0.0;
            branchResistances[index] = (double)entry.getKey().getValue();
            branchCapacitances[index] = (double)entry.getValue().getValue();
            // Gain = 1/(R + T/C). For example, R = 1 kΩ with T/C = 2083 Ω gives 1/3083 S.
            branchGains[index] = 1.0 / (branchResistances[index] + getSampleDuration() / branchCapacitances[index]);
            branchFeedbacks[index] = getSampleDuration() / branchCapacitances[index];
            index++;
        }
    }
    
    final void prepareFeedback() {
        sumResistance = getDoubleValue(resistorR) + getDoubleValue(resistorRadd);
        inverseDenominator = 1.0 / (sumResistance + getSampleDuration() / getDoubleValue(capacitorC));
        feedbackGain = getSampleDuration() / getDoubleValue(capacitorC);
    }
    
    private void allocateBranches() {
        branchVoltages = new double[branchCount];
        branchCurrents = new double[branchCount];
        branchResistances = new double[branchCount];
        branchCapacitances = new double[branchCount];
        branchGains = new double[branchCount];
        branchFeedbacks = new double[branchCount];
    }

    @Override
    protected double processSample(double inputSignal) {
        branchSum = 0.0;
        for (int i = 0; i < branchCount; i++) {
            // Each branch current uses the capacitor voltage from the previous sample, and that
            // voltage is then integrated.
            branchCurrents[i] = (inputSignal - branchVoltages[i]) * branchGains[i];
            branchSum += branchCurrents[i];
            branchVoltages[i] += branchFeedbacks[i] * branchCurrents[i];
        }
        // capacitorState is read before its update below, so the output uses last sample's charge.
        outputCurrent = inverseDenominator * (capacitorState + feedbackGain * branchSum);
        capacitorState += feedbackGain * (branchSum - outputCurrent);
        // The output is limited to ±supplyVoltage.
        return MathUtils.clampSymmetric(inputSignal + sumResistance * outputCurrent, supplyVoltage);
    }
    
    @Override
    public void reset() {
        capacitorState = 0.0;
        // If reset runs before warmUp, branchCount is 0 and the null arrays are never touched.
        // Branch currents need no clearing because they are recomputed before use.
        for (int i = 0; i < branchCount; i++) {
            branchVoltages[i] = 0.0;
        }
    }

    @Override
    public ModuleDescriptor descriptor() {
        return new ModuleDescriptor(
                "3f610c0a-953a-4bab-b7da-d0bc25cf0c59",
                "Guitar stomp-box input buffer",
                "Based on typical schematics with OpAmp.",
                ExceptionUtils.defaultAuthor(),
                new Version(0, 0, 1)
        );
    }

}
