package com.zensanix.aundine.library.modules.filters;

import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.common.callbacks.parameters.ConstrainedParameter;
import com.zensanix.aundine.engine.fx.modules.FilterBasedModule;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.filter.OnePoleFilter;
import com.zensanix.aundine.util.Utils;

/**
 * First-order RC low-pass with its corner at "Freq" Hz, the same one-pole as Tone:
 * y[n] = alpha * x[n] + (1 - alpha) * y[n-1], alpha = 1 / (1 + 1 / (2*pi*Freq*T)).
 */
public class LowPassFilter extends FilterBasedModule {

    // Cut-off frequency, Hz
    private ConstrainedParameter frequencyParam = new ConstrainedParameter("Freq");

    private OnePoleFilter lowPass = new OnePoleFilter(1.0, 0.0);

    public LowPassFilter(AudioSystem system) {
        super(system);
        setFilter(lowPass);
    }

    @Override
    public void init() {
        addParameter(frequencyParam);

        addPrepareToParameters();
        addPrepareOnSampleRateChange();
    }

    /**
     * The new gains take effect on the next sample; the filter state is kept.
     */
    @Override
    public void prepare() {
        setCutoff(lowPass, getParameterValue(frequencyParam), getInverseSampleRate());
    }

    /**
     * Sets the one-pole gains alpha and 1 - alpha of the low-pass at freq.
     */
    static void setCutoff(OnePoleFilter filter, double freq, double inverseSampleRate) {
        double alpha = 1.0 / (1.0 + 1.0 / (2.0 * Math.PI * freq * inverseSampleRate));
        filter.setInputGain(alpha);
        filter.setFeedbackGain(1.0 - alpha);
    }

    @Override
    public PluginDescriptor descriptor() {
        return new PluginDescriptor("d45dc44d-92d2-46fe-8ab4-f29780b18b28",
                "Low-pass filter (with Freq parameter)",
                "One-pole filter based on RC first-order filter schematic.",
                Utils.getVendor(), new ParamRange(0, 0, 1));
    }
}
