/*
 * Mono filter module built around an input capacitor state (stateX) and an output capacitor state
 * (stateY). prepare folds the seven parameter values and the sample step into eight constants,
 * coefA to coefH. processSample solves the node value from the input and both states with coefA to
 * coefD, then advances stateY and stateX with the rest and returns stateY.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.util.Utils;
import com.zensanix.aundine.circuit.component.CurrentSource;
import com.zensanix.aundine.circuit.component.VoltageProbe;
import com.zensanix.aundine.circuit.component.VoltageSource;
import com.zensanix.aundine.engine.fx.modules.MonoAtomicModule;
import com.zensanix.aundine.engine.host.AudioSystem;

public class InputFilter
    extends MonoAtomicModule
{
    private CurrentSource    inputResistor;
    private CurrentSource    gainResistor;
    private VoltageSource    inputCap;
    private VoltageProbe     sourceVoltage;
    private CurrentSource    amplifierResistor;
    private CurrentSource    outputResistor;
    private VoltageSource    outputCap;

    private double stateX;
    private double stateY;
    private double outputValue;

    private double coefA;
    private double coefB;
    private double coefC;
    private double coefD;
    private double coefE;
    private double coefF;
    private double coefG;
    private double coefH;

    private double ratioA;
    private double totalImpedance;
    private double ratioB;
    private double ratioC;
    private double ratioD;
    private double ratioE;
    private double ratioF;
    private double stateZ;

    public InputFilter ( AudioSystem system )
    {
        super(system);

        inputResistor = new CurrentSource("Rin");
        gainResistor = new CurrentSource("Rg");
        inputCap = new VoltageSource("C");
        sourceVoltage = new VoltageProbe("Va");
        amplifierResistor = new CurrentSource("Ra");
        outputResistor = new CurrentSource("Rout");
        outputCap = new VoltageSource("Cout");

        // State variables
        stateX  = 0.0;
        stateY  = 0.0;
        outputValue = 0.0;

        // Computational coeficients
        coefA  = 0.0;
        coefB  = 0.0;
        coefC  = 0.0;
        coefD  = 0.0;
        coefE  = 0.0;
        coefF  = 0.0;
        coefG  = 0.0;
        coefH = 0.0;

        stateZ = 0.0;
    }

    @Override
    public void init ()
    {
        // Add parameters
        addParameter(inputResistor);
        addParameter(gainResistor);
        addParameter(inputCap);
        addParameter(sourceVoltage);
        addParameter(amplifierResistor);
        addParameter(outputResistor);
        addParameter(outputCap);

        // Add prepares when any of this parameters changed
        addPrepareToParameters();

        // Also add prepare when sample rate changed
        addPrepareOnSampleRateChange();

        // Do
        finishInit();
    }

    @Override
    public void prepare ()
    {
        // Ratios used as sampleDuration / c to save from divisions
        ratioA = 1.0 / (1.0 + getParameterValue(inputResistor) / getParameterValue(gainResistor));

        ratioE = getInverseSampleRate() / getParameterValue(outputCap);
        ratioD = getInverseSampleRate() / getParameterValue(inputCap);

        // stateZ is the reciprocal of Ra + Rout + ratioE; it is constant between prepares and
        // feeds ratioC, ratioF, ratioB and totalImpedance.
        stateZ = 1.0 / (getParameterValue(amplifierResistor) + getParameterValue(outputResistor) + ratioE);
        ratioC = ratioE * stateZ;
        ratioF = getParameterValue(amplifierResistor) * ratioC;
        // totalImpedance sums Rin and Rg in parallel, ratioD, Ra·Rout·stateZ and ratioF; coefA to
        // coefD all divide by it, so it must be nonzero.
        totalImpedance = 1.0 / (1.0 / getParameterValue(inputResistor) + 1.0/getParameterValue(gainResistor)) + ratioD + getParameterValue(amplifierResistor) * getParameterValue(outputResistor) * stateZ + ratioF;
        ratioB = getParameterValue(outputResistor) * stateZ + ratioC;

        coefA  =  ratioA                        / totalImpedance;
        coefB  = -1.0                           / totalImpedance;
        coefC  = (ratioB - 1.0)                 / totalImpedance;
        // coefD and coefG carry the Va parameter into the node and the Cout update as fixed
        // offsets, so a nonzero Va gives a steady bias even with zero input.
        coefD  = -ratioB   * getParameterValue(sourceVoltage)      / totalImpedance;
        // For positive resistances and capacitances ratioC lies between 0 and 1, so coefE is the
        // share of stateY kept each sample.
        coefE  = 1.0 - ratioC;
        coefF  = ratioF;
        coefG  = ratioC * getParameterValue(sourceVoltage);
        coefH = ratioD;

    }

    /**
     * Order matters: outputValue uses both states from the previous sample, stateY then uses the
     * new outputValue, and stateX accumulates coefH times it; the returned value is stateY, not
     * outputValue.
     */
    @Override
    protected double processSample (double input)
    {
        // Solve the node equation
        outputValue = coefA * input + coefB * stateX + coefC * stateY + coefD;

        // Capacitor Cout
        stateY = coefE * stateY + coefF * outputValue + coefG;
        // input capacitor Cin
        stateX += coefH * outputValue;

        return stateY;
    }

    /**
     * outputValue is not cleared because processSample overwrites it before any read; coefficients
     * remain from the last prepare.
     */
    @Override
    public void reset ()
    {
        // 1: reset 1st order capacitors to zero
        stateX  = 0.0;
        stateY  = 0.0;
    }

    @Override
    public PluginDescriptor descriptor() {
        PluginDescriptor plugin  = new PluginDescriptor(
                "70b0db00-a9f5-40ec-9911-1909bb53d804",
                "Guitar stomp-box input filter",
                "Based on typical schematics.",
                Utils.getVendor(),
                new ParamRange(0, 0, 1));

        return plugin;
    }
}
