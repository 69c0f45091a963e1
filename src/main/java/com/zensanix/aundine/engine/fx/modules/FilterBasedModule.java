/*
 * Mono module whose per-sample processing is handed to one Filter chosen by the subclass;
 * setFilter must be called before processing or reset, since both use the field directly.
 */
package com.zensanix.aundine.engine.fx.modules;

import com.zensanix.aundine.filter.Filter;
import com.zensanix.aundine.engine.host.AudioSystem;

public abstract class FilterBasedModule extends MonoAtomicModule {

    protected Filter biquad;

    public FilterBasedModule(AudioSystem system) {
        super(system);
    }

    protected void setFilter(Filter biquad) {
        this.biquad = biquad;
    }

    public Filter filter() {
        return this.biquad;
    }

    @Override
    protected double processSample(double sample) {
        return this.biquad.filter(sample);
    }

    /**
     * Clears the filter history.
     */
    @Override
    public void reset() {
        // The filter history is cleared first, then the base reset runs.
        this.biquad.reset();
        super.reset();
    }
}
