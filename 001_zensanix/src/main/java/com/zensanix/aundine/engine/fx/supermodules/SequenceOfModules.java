package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.engine.fx.effect.EffectHost;
import com.zensanix.aundine.engine.host.AudioSystem;

public class SequenceOfModules extends BaseSuperModule {

    public SequenceOfModules(AudioSystem system) {
        super(system);
    }

    @Override
    public void init() {
    }

    /**
     * Walks indices 0 to size-1 in order and skips any index with no host; with no hosts at all,
     * output is left as it was.
     */
    @Override
    public void process(double[][] input, double[][] output, int length) {
        boolean isFirst = true;
        for (int i = 0; i < this.processorMap.size(); i++) {
            EffectHost processor = (EffectHost)this.processorMap.get(Integer.valueOf(i));
            if (processor != null) {
                if (isFirst) {
                    // The first host reads input and writes output; later ones process output in
                    // place, so no extra buffers are needed.
                    processor.process(input, output, length);
                } else {
                    processor.process(output, output, length);
                }
                isFirst = false;
            }
        }
    }
}
