package com.zensanix.aundine.library.modules.filters;

import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.circuit.ElementFactory;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.util.Utils;

/**
 * Scoops the band between freq1 and freq2 Hz: y = gain * (x - LP_freq2(HP_freq1(x))). The dip is
 * deepest near sqrt(freq1 * freq2), where the band-pass reaches freq2 / (freq1 + freq2); 300 and
 * 500 Hz give about -8.5 dB there.
 */
public class BandStopFilter extends BandPassFilter {

    public BandStopFilter(AudioSystem system) {
        super(system);
    }

    @Override
    public void init() {
        addParameter(lowFrequencyParam);
        addParameter(highFrequencyParam);
        // Unity unless the caller sets it.
        addMappedParameter(gainParam, ElementFactory.valueOf(1.0));

        addPrepareToParameters();
        addPrepareOnSampleRateChange();
    }

    @Override
    protected double processSample(double sample) {
        return gain * (sample - lowPass.filter(highPass.filter(sample)));
    }

    @Override
    public PluginDescriptor descriptor() {
        return new PluginDescriptor("fef84163-c765-4ae3-a4fd-54712a846562",
                "Band-stop filter (with freq1, freq2 and gain parameters)",
                "Input minus a first-order band-pass, then a gain.",
                Utils.getVendor(), new ParamRange(0, 0, 1));
    }
}
