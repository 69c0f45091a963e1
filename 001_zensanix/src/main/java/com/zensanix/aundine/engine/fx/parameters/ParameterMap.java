package com.zensanix.aundine.engine.fx.parameters;

import java.util.HashMap;

class ParameterMap extends HashMap {
    final EffectParameters owner;

    /**
     * Keys match the names given to the parameters in EffectParameters. The entries are the live
     * parameter objects, not copies.
     */
    ParameterMap(EffectParameters owner) {
        super();
        this.owner = owner;
        this.put("bypass", owner.bypassParam);
        this.put("oversampling_supported", owner.oversamplingSupportedParam);
        this.put("oversampling", owner.oversamplingParam);
        this.put("is_stereo", owner.isStereoParam);
        this.put("input_gain", owner.inputGainParam);
        this.put("direct_gain", owner.directGainParam);
        this.put("output_gain", owner.outputGainParam);
        this.put("output_phase", owner.outputPhaseParam);
    }
}
