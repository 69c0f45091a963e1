package com.zensanix.aundine.engine.fx.parameters;

import java.util.HashMap;

/**
 * Raw HashMap from each parameter key to its parameter object. The keys repeat the names given in
 * FxParameters.
 */
class ParameterMap extends HashMap {
    final FxParameters owner;

    ParameterMap(FxParameters owner) {
        this.owner = owner;
        put("bypass", owner.bypass);
        put("oversampling_supported", owner.oversamplingSupported);
        put("oversampling", owner.oversampling);
        put("is_stereo", owner.stereo);
        put("input_gain", owner.inputGain);
        put("direct_gain", owner.directGain);
        put("output_gain", owner.outputGain);
        put("output_phase", owner.outputPhase);
    }

}
