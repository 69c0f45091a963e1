package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.common.callbacks.parameters.ConstrainedParameter;
import com.zensanix.aundine.common.callbacks.parameters.NamedParameter;
import com.zensanix.aundine.util.Utils;
import com.zensanix.aundine.engine.fx.modules.MonoAtomicModule;
import com.zensanix.aundine.engine.host.AudioSystem;

/**
 * One-pole low-pass whose output crossfades, by Ratio, between the low-pass and the input minus a
 * low-pass.
 */
public class Tone
    extends MonoAtomicModule
{
    // Tone filter frequency parameter
    private ConstrainedParameter frequencyParam;

    // Knob ratio
    private NamedParameter ratioParam;

    // Filter coefficients
    private double alpha;
    private double beta;

    private double ratio;
    private double stateLow;
    private double stateHigh;

    public Tone ( AudioSystem system )
    {
        super(system);

        // Frequency, Hz
        frequencyParam = new ConstrainedParameter("Freq");

        // Ratio
        ratioParam = new NamedParameter("Ratio");

        ratio = 0.0;
        stateLow  = 0.0;
        stateHigh = 0.0;
    }

    @Override
    public void init ()
    {
        // Add parameters
        addParameter(frequencyParam);
        addParameter(ratioParam);

        // Add prepare to parameters
        addPrepareToParameters();

        // Add prepare on sample rate change
        addPrepareOnSampleRateChange();

        // Done
        finishInit();
    }

    @Override
    public void prepare ()
    {
        // Compute coefficient alpha as RC filter dependent with sample rate and frequency
        alpha = 1.0 / (1.0 + 1.0 / (2.0 * Math.PI * getParameterValue(frequencyParam) * getInverseSampleRate()));

        // Compute coefficient beta as 1.0 - alpha;
        beta = 1.0 - alpha;

        // Compute ratio
        ratio  = getParameterValue(ratioParam);
    }

    @Override
    protected double processSample (double input)
    {
        // Split this signal
        stateLow  = alpha * input + beta * stateLow;    // low-pass one-pole
        // Same recursion and input as stateLow, so both stay equal after a reset.
        stateHigh = alpha * input + beta * stateHigh; // low-pass subtracted from input below

        // Return mixed output
        return (1.0 - ratio) * stateLow + ratio * (input - stateHigh);
    }

    @Override
    public void reset ()
    {
        // Set everything to zero
        stateLow  = 0.0;
        stateHigh = 0.0;

        // Send reset to parent
        super.reset();
    }

    @Override
    public PluginDescriptor descriptor() {
        PluginDescriptor plugin  = new PluginDescriptor(
                "63b49031-fac6-4f43-92fb-0d30a43edfbf",
                "Low-pass filter (with Freq parameter)",
                "One-pole filter based on RC first-order filter schematic.",
                Utils.getVendor(),
                new ParamRange(0, 0, 1));

        return plugin;
    }

}
