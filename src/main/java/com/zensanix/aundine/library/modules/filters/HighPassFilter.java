package com.zensanix.aundine.library.modules.filters;

import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.common.callbacks.parameters.ConstrainedParameter;
import com.zensanix.aundine.engine.fx.modules.FilterBasedModule;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.filter.IirFilter;
import com.zensanix.aundine.util.Utils;

/**
 * First-order RC high-pass with its corner at "Freq" Hz: y[n] = a * (y[n-1] + x[n] - x[n-1]),
 * a = 1 / (1 + 2*pi*Freq*T). Freq 0 gives a = 1, which passes the signal unchanged.
 */
public class HighPassFilter extends FilterBasedModule {

    // Cut-off frequency, Hz
    private ConstrainedParameter frequencyParam = new ConstrainedParameter("Freq");

    private IirFilter highPass = new IirFilter();

    public HighPassFilter(AudioSystem system) {
        super(system);
        setFilter(highPass);
    }

    @Override
    public void init() {
        addParameter(frequencyParam);

        addPrepareToParameters();
        addPrepareOnSampleRateChange();
    }

    /**
     * setCoefficients clears the filter history, so a new frequency restarts the filter from rest.
     */
    @Override
    public void prepare() {
        setCutoff(highPass, getParameterValue(frequencyParam), getInverseSampleRate());
    }

    /**
     * Gives the filter the coefficients b = {a, -a}, a = {1, -a} of the high-pass at freq.
     */
    static void setCutoff(IirFilter filter, double freq, double inverseSampleRate) {
        double a = 1.0 / (1.0 + 2.0 * Math.PI * freq * inverseSampleRate);
        filter.setCoefficients(new double[]{a, -a}, new double[]{1.0, -a});
    }

    @Override
    public PluginDescriptor descriptor() {
        return new PluginDescriptor("b0c8ccc1-1fab-48a4-bf59-63d78be64682",
                "High-pass filter (with Freq parameter)",
                "One-pole filter based on RC first-order filter schematic.",
                Utils.getVendor(), new ParamRange(0, 0, 1));
    }
}
