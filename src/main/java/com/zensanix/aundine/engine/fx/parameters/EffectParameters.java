/*
 * Holds the standard effect parameters (bypass, oversampling, stereo, three gains, output phase)
 * as named parameter objects and exposes typed getters that unwrap each one's current Value.
 * buildParameterMap sets a starting value on every parameter and freezes all of them except
 * oversampling_supported. It then ties the stereo parameter to a ChannelUpdater and returns a
 * ParameterMap keyed by the same names the parameters were built with. The getters simply read
 * whatever value each parameter holds when they are called.
 */
package com.zensanix.aundine.engine.fx.parameters;

import com.zensanix.aundine.common.callbacks.parameters.GuardedParameter;
import com.zensanix.aundine.common.callbacks.parameters.NamedParameter;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.host.AudioSystem;

import java.util.Map;

public class EffectParameters {
    final GuardedParameter bypassParam = new GuardedParameter("bypass");
    final GuardedParameter oversamplingSupportedParam = new GuardedParameter("oversampling_supported");
    final GuardedParameter oversamplingParam = new GuardedParameter("oversampling");
    final GuardedParameter isStereoParam = new GuardedParameter("is_stereo");
    final NamedParameter inputGainParam = new NamedParameter("input_gain");
    final NamedParameter directGainParam = new NamedParameter("direct_gain");
    final NamedParameter outputGainParam = new NamedParameter("output_gain");
    final GuardedParameter outputPhaseParam = new GuardedParameter("output_phase");
    /**
     * ChannelUpdater reaches the processor through this field, so it must point to a live system
     * before is_stereo changes.
     */
    public AudioSystem system;

    public EffectParameters(AudioSystem system) {
        this.system = system;
    }

    public Map buildParameterMap() {
        bypassParam.setValue(new Value(false));
        bypassParam.freeze();
        // oversampling_supported gets a value here but, unlike the other seven parameters, is not
        // frozen.
        oversamplingSupportedParam.setValue(new Value(false));
        oversamplingParam.setValue(new Value(false));
        oversamplingParam.freeze();
        isStereoParam.setValue(new Value(false));
        isStereoParam.freeze();
        // The listener is attached only after the starting value is in place; later changes to
        // is_stereo go to ChannelUpdater, which sets both channel counts to 2 for true or 1 for
        // false.
        isStereoParam.addListener(new ChannelUpdater(this));
        // Starting gains are 1.0 for input and output and 0.0 for direct.
        inputGainParam.setValue(new Value(1.0));
        inputGainParam.freeze();
        directGainParam.setValue(new Value(0.0));
        directGainParam.freeze();
        outputGainParam.setValue(new Value(1.0));
        outputGainParam.freeze();
        outputPhaseParam.setValue(new Value(true));
        outputPhaseParam.freeze();
        return new ParameterMap(this);
    }

    public boolean isBypassed() {
        // Each getter casts the stored object, so the held type must match: a Boolean for the flag
        // getters and a Double for the gain getters, or the cast throws.
        return (boolean) bypassParam.getValue().getValue();
    }

    public boolean isOversamplingSupported() {
        return (boolean) oversamplingSupportedParam.getValue().getValue();
    }

    public boolean isOversampling() {
        return (boolean) oversamplingParam.getValue().getValue();
    }

    public boolean isStereo() {
        return (boolean) isStereoParam.getValue().getValue();
    }

    public double getInputGain() {
        return (double) inputGainParam.getValue().getValue();
    }

    public double getDirectGain() {
        return (double) directGainParam.getValue().getValue();
    }

    public double getOutputGain() {
        return (double) outputGainParam.getValue().getValue();
    }

    public boolean isOutputPhase() {
        return (boolean) outputPhaseParam.getValue().getValue();
    }
}
