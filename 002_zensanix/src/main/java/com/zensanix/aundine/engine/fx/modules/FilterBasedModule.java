package com.zensanix.aundine.engine.fx.modules;

import com.zensanix.aundine.dsp.filter.resample.Resampler;
import com.zensanix.aundine.engine.system.AudioSystem;

public abstract class FilterBasedModule extends MonoAtomicModule {

    protected Resampler filter;

    public FilterBasedModule(AudioSystem audioInfo) {
        super(audioInfo);
    }

    protected void setFilter(Resampler filter) {
        this.filter = filter;
    }

    public Resampler filter() {
        return filter;
    }

    /**
     * setFilter must have been called before processing; samples pass through the filter one at a
     * time.
     */
    @Override
    protected double processSample(double sample) {
        return filter.process(sample);
    }

}
