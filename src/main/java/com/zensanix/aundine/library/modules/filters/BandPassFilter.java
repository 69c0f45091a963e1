/*
 * Shapes a mono signal in three steps: a first-order high-pass set by "freq1", then a low-pass set
 * by "freq2", then the "gain" factor. prepare turns the parameter values into filter settings, and
 * processSample runs each sample through the two filters in that order. The fields are protected
 * so a subclass can reuse the filters and prepare while changing how they are combined.
 */
package com.zensanix.aundine.library.modules.filters;

import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.common.callbacks.parameters.ConstrainedParameter;
import com.zensanix.aundine.common.callbacks.parameters.NamedParameter;
import com.zensanix.aundine.engine.fx.modules.MonoAtomicModule;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.filter.IirFilter;
import com.zensanix.aundine.filter.OnePoleFilter;
import com.zensanix.aundine.util.Utils;

/**
 * Band limit with a gain: y = gain * LP_freq2(HP_freq1(x)), the first-order high-pass at freq1 Hz
 * followed by the first-order low-pass at freq2 Hz.
 */
public class BandPassFilter extends MonoAtomicModule {

    protected NamedParameter gainParam = new NamedParameter("gain");
    /**
     * Despite its name, this "freq1" value sets the high-pass cutoff, which is the lower edge of
     * the band.
     */
    protected ConstrainedParameter lowFrequencyParam = new ConstrainedParameter("freq1");
    protected ConstrainedParameter highFrequencyParam = new ConstrainedParameter("freq2");

    protected IirFilter highPass = new IirFilter();
    protected OnePoleFilter lowPass = new OnePoleFilter(1.0, 0.0);

    protected double gain;

    public BandPassFilter(AudioSystem system) {
        super(system);
    }

    @Override
    public void init() {
        addParameter(gainParam);
        addParameter(lowFrequencyParam);
        addParameter(highFrequencyParam);

        addPrepareToParameters();
        // The cutoffs in prepare are computed with the inverse sample rate, so they depend on the
        // current rate.
        addPrepareOnSampleRateChange();
    }

    @Override
    public void prepare() {
        gain = getParameterValue(gainParam);
        HighPassFilter.setCutoff(highPass, getParameterValue(lowFrequencyParam), getInverseSampleRate());
        LowPassFilter.setCutoff(lowPass, getParameterValue(highFrequencyParam), getInverseSampleRate());
    }

    @Override
    protected double processSample(double sample) {
        // The high-pass output feeds the low-pass, and the gain is applied last. With gain 2, a
        // sample the filters pass as 0.3 comes out as 0.6.
        return gain * lowPass.filter(highPass.filter(sample));
    }

    @Override
    public void reset() {
        // The filters hold history from earlier samples. They are fields of this class, so they
        // are cleared here before the base reset runs.
        highPass.reset();
        lowPass.reset();
        super.reset();
    }

    @Override
    public PluginDescriptor descriptor() {
        return new PluginDescriptor("7e917e50-6161-4e1b-a700-8ecc983acaa5",
                "Band-pass filter (with freq1, freq2 and gain parameters)",
                "First-order high-pass and low-pass in series, then a gain.",
                Utils.getVendor(), new ParamRange(0, 0, 1));
    }
}
