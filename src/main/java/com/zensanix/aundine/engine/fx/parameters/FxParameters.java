/*
 * Holds the settings that effect channels share: bypass, oversampling support and choice, the
 * stereo switch, input, direct and output gain, and output phase. Each is a named parameter given
 * a default on construction, and the getters read its current value and unbox it, so each value
 * must hold the expected wrapper type. A ParameterMap built over this object is what getParameters
 * returns.
 */
package com.zensanix.aundine.engine.fx.parameters;

import com.zensanix.aundine.common.callbacks.parameters.GuardedParameter;
import com.zensanix.aundine.common.callbacks.parameters.PositionParameter;
import com.zensanix.aundine.common.callbacks.parameters.NamedParameter;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.model.IntValue;
import com.zensanix.aundine.engine.host.AudioSystem;

import java.util.Map;

public class FxParameters {

  public AudioSystem system;

  final GuardedParameter bypass;
  final GuardedParameter oversamplingSupported;
  final PositionParameter oversampling;
  final GuardedParameter stereo;
  final NamedParameter inputGain;
  final NamedParameter directGain;
  final NamedParameter outputGain;
  final GuardedParameter outputPhase;

  private final Map parameterMap;

  public FxParameters(AudioSystem system) {
    this.bypass = new GuardedParameter("bypass");
    this.oversamplingSupported = new GuardedParameter("oversampling_supported");
    // Three positions, turned into a factor by getOversamplingFactor.
    this.oversampling = new PositionParameter("oversampling", 3);
    this.stereo = new GuardedParameter("is_stereo");
    this.inputGain = new NamedParameter("input_gain");
    this.directGain = new NamedParameter("direct_gain");
    this.outputGain = new NamedParameter("output_gain");
    this.outputPhase = new GuardedParameter("output_phase");

    this.parameterMap = new ParameterMap(this);

    this.system = system;

    // Defaults: not bypassed, no oversampling support, choice 1, mono, unity input and output
    // gain, no direct mix and normal phase.
    this.bypass.setDefaultValue(new Value(false));
    this.bypass.applyDefault();
    this.oversamplingSupported.setDefaultValue(new Value(false));
    this.bypass.applyDefault();
    this.oversampling.setDefaultValue(new IntValue(1));
    this.oversampling.applyDefault();
    this.stereo.setDefaultValue(new Value(false));
    this.stereo.applyDefault();
    this.inputGain.setDefaultValue(new Value(1.0));
    this.inputGain.applyDefault();
    this.directGain.setDefaultValue(new Value(0.0));
    this.directGain.applyDefault();
    this.outputGain.setDefaultValue(new Value(1.0));
    this.outputGain.applyDefault();
    this.outputPhase.setDefaultValue(new Value(true));
    this.outputPhase.applyDefault();
  }

  public Map getParameters() {
    return this.parameterMap;
  }

  public boolean isBypass() {
    // A stored value that is not a Boolean makes the cast throw ClassCastException; the other
    // getters follow the same pattern with their own types.
    return ((Boolean)this.bypass.getValue().get()).booleanValue();
  }

  public boolean isOversamplingSupported() {
    return ((Boolean)this.oversamplingSupported.getValue().get()).booleanValue();
  }

  /**
   * Without support the factor is 1, the only key ModuleChannel builds in that case. Otherwise
   * choice 1 gives 2, choice 2 gives 4 and any other value gives 16, so the default choice 1
   * yields 2.
   */
  public int getOversamplingFactor() {
    if (!isOversamplingSupported()) {
      return 1;
    }
    // The oversampling choice value must be stored in an IntValue.
    Integer value = (Integer)((IntValue)this.oversampling.getValue()).get();
    if (value.intValue() == 1)
      return 2;
    if (value.intValue() == 2) {
      return 4;
    }
    return 16;
  }

  public boolean isStereo() {
    return ((Boolean)this.stereo.getValue().get()).booleanValue();
  }

  public double getInputGain() {
    return ((Double)this.inputGain.getValue().get()).doubleValue();
  }

  public double getDirectGain() {
    return ((Double)this.directGain.getValue().get()).doubleValue();
  }

  public double getOutputGain() {
    return ((Double)this.outputGain.getValue().get()).doubleValue();
  }

  public boolean isOutputPhase() {
    return ((Boolean)this.outputPhase.getValue().get()).booleanValue();
  }
}
