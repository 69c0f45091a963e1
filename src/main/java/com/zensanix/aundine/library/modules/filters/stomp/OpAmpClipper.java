/*
 * Mono module that hard-clips each sample to the range from −threshold to +threshold, where the
 * threshold is the magnitude of the V_THRESHOLD parameter read at prepare time.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.util.Utils;
import com.zensanix.aundine.circuit.component.VoltageProbe;
import com.zensanix.aundine.engine.fx.modules.MonoAtomicModule;
import com.zensanix.aundine.engine.host.AudioSystem;

public class OpAmpClipper
    extends MonoAtomicModule
{
    // Parameters
    private VoltageProbe thresholdSource;

    // Threshold value
    private double threshold;

    public OpAmpClipper ( AudioSystem system )
    {
        super(system);

        // Parameters
        thresholdSource = new VoltageProbe("V_THRESHOLD");

        // Default value
        threshold = 0.0;
    }

    @Override
    public void init ()
    {
        setDescriptor(
                "f65e8272-3126-4f98-8c99-5c5bd65f515a",
                "OpAmp clipper",
                "Hard symmetric clipper by threshold level.",
                Utils.getVendor(),
                new ParamRange(0, 0, 1));

        // Add parameters
        addParameter(thresholdSource);

        // Add prepare when any of parameter changed
        addPrepareToParameters();
    }

    @Override
    public void prepare ()
    {
        // Get threshold value from threshold source probe
        threshold = Math.abs(getParameterValue(thresholdSource));
    }

    /**
     * Example with threshold 0.5: 0.8 gives 0.5, −0.8 gives −0.5 and 0.3 passes unchanged; NaN
     * fails both comparisons and passes through.
     */
    @Override
    protected double processSample (double input)
    {
        // Symmetrical clipper
        if(input > threshold)
            return threshold;
        else if(input < -threshold)
            return -threshold;
        else
            return input;
    }
}
