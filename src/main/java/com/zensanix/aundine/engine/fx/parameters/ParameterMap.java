/*
 * A raw HashMap that registers the eight parameter objects of one parameter set under their string
 * names. It is built either from an EffectParameters or from an FxParameters, and the unused owner
 * field is left null. Because the map is raw, it accepts keys and values of any type.
 */
package com.zensanix.aundine.engine.fx.parameters;

import java.util.HashMap;

class ParameterMap extends HashMap {
    final EffectParameters owner;
    final FxParameters fxOwner;

    /**
     * Each key matches the name given to the corresponding parameter in EffectParameters, so a
     * lookup by a parameter's own name returns that same object.
     */
    ParameterMap(EffectParameters owner) {
        super();
        this.owner = owner;
        this.fxOwner = null;
        this.put("bypass", owner.bypassParam);
        this.put("oversampling_supported", owner.oversamplingSupportedParam);
        this.put("oversampling", owner.oversamplingParam);
        this.put("is_stereo", owner.isStereoParam);
        this.put("input_gain", owner.inputGainParam);
        this.put("direct_gain", owner.directGainParam);
        this.put("output_gain", owner.outputGainParam);
        this.put("output_phase", owner.outputPhaseParam);
    }

    /**
     * The same keys for the FxParameters set. The keys repeat the names given in FxParameters.
     */
    ParameterMap(FxParameters owner) {
        // With this constructor only fxOwner is set, so code reading owner gets null.
        this.owner = null;
        this.fxOwner = owner;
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
