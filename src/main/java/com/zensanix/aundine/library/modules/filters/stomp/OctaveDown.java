package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.util.Utils;
import com.zensanix.aundine.engine.fx.modules.MonoAtomicModule;
import com.zensanix.aundine.engine.host.AudioSystem;

/**
 * Inverts the input's polarity once per two sign changes, so the output sign toggles at half the
 * input's zero-crossing rate.
 */
public class OctaveDown
    extends MonoAtomicModule
{
    private int flipCount;
    boolean lastSign;
    boolean outputPositive;
    long holdSamples;

    public OctaveDown ( AudioSystem system )
    {
        super(system);

        flipCount    = 0;
        lastSign    = true;
        outputPositive = true;
       holdSamples       = 0;
    }

    @Override
    public void init ()
    {

    }

    @Override
    public void prepare ()
    {

    }

    private boolean isAtLeast(double input, double threshold)
    {
        if (input >= threshold)
            return true;
        else
            return false;
    }

    /**
     * Counts sign changes against the previous sample. Returns the flipped output sign on every
     * second change, and the current sign otherwise.
     */
    private boolean debounce(boolean currentSign)
    {
        // 1. Has the input crossed zero?
        if (currentSign != lastSign)
        {
            // 2. If so, increase the flip counter.
            ++flipCount;
        }


        // 3. Has the flip counter reached the limit (2)?
        if (flipCount >= 2)
        {
            // 4. If so, reset the flip counter and current hold sample count.
            flipCount       = 0;
            holdSamples = 0;

            // 5. Invert (flip!) the current output sign status
            return !outputPositive;
        }
        else
        {
            // 6. If not, increment the number of held samples.
            ++holdSamples;
        }

        return outputPositive;
    }

    @Override
    protected double processSample (double input)
    {
        // True for input ≥ 0, so zero counts as positive and NaN as negative.
        boolean currentSign = isAtLeast(input, -input);
        boolean outSign = debounce(currentSign);

        // Updated only after debounce, so debounce always compares against the previous sample.
        lastSign      = currentSign;
        outputPositive = outSign;

        return outputPositive ? input : -input;
    }

    @Override
    public PluginDescriptor descriptor() {
        PluginDescriptor plugin  = new PluginDescriptor(
                "1758d829-4d2b-46d5-abdb-d71af719c1bb",
                "Octave down",
                "Guitar stomp based on classical schematics with OP-amp comparator.",
                Utils.getVendor(),
                new ParamRange(0, 0, 1));

        return plugin;
    }
}
