package com.zensanix.aundine.engine.fx.parameters;

import com.zensanix.aundine.common.parameter.type.BooleanParameter;
import com.zensanix.aundine.common.parameter.type.ChoiceParameter;
import com.zensanix.aundine.common.parameter.type.DoubleParameter;
import com.zensanix.aundine.common.parameter.value.Cell;
import com.zensanix.aundine.common.parameter.value.IntCell;
import com.zensanix.aundine.engine.system.AudioSystem;

import java.util.Map;

/**
 * Common per-module controls: bypass, oversampling, stereo, three gains and output phase. Each
 * parameter holds its default value once construction finishes.
 */
public class FxParameters {

  public AudioSystem system;

  final BooleanParameter bypass;
  final BooleanParameter oversamplingSupported;
  final ChoiceParameter oversampling;
  final BooleanParameter stereo;
  final DoubleParameter inputGain;
  final DoubleParameter directGain;
  final DoubleParameter outputGain;
  final BooleanParameter outputPhase;

  private final Map parameterMap;

  public FxParameters(AudioSystem system) {
    this.bypass = new BooleanParameter("bypass");
    this.oversamplingSupported = new BooleanParameter("oversampling_supported");
    this.oversampling = new ChoiceParameter("oversampling", 3);
    this.stereo = new BooleanParameter("is_stereo");
    this.inputGain = new DoubleParameter("input_gain");
    this.directGain = new DoubleParameter("direct_gain");
    this.outputGain = new DoubleParameter("output_gain");
    this.outputPhase = new BooleanParameter("output_phase");

    // The map reads the parameter fields, so it must be built after they are assigned above.
    this.parameterMap = new ParameterMap(this);

    this.system = system;

    this.bypass.setDefaultValue(new Cell(false));
    this.bypass.applyDefault();
    this.oversamplingSupported.setDefaultValue(new Cell(false));
    this.bypass.applyDefault();
    this.oversampling.setDefaultValue(new IntCell(1));
    this.oversampling.applyDefault();
    this.stereo.setDefaultValue(new Cell(false));
    this.stereo.applyDefault();
    this.inputGain.setDefaultValue(new Cell(1.0));
    this.inputGain.applyDefault();
    this.directGain.setDefaultValue(new Cell(0.0));
    this.directGain.applyDefault();
    this.outputGain.setDefaultValue(new Cell(1.0));
    this.outputGain.applyDefault();
    this.outputPhase.setDefaultValue(new Cell(true));
    this.outputPhase.applyDefault();
  }

  public Map getParameters() {
    return this.parameterMap;
  }

  /**
   * The casts require each cell to hold the matching boxed type. A null value throws when it is
   * unboxed.
   */
  public boolean isBypass() {
    return ((Boolean)this.bypass.getValue().get()).booleanValue();
  }

  public boolean isOversamplingSupported() {
    return ((Boolean)this.oversamplingSupported.getValue().get()).booleanValue();
  }

  /**
   * Without oversampling support the factor is always 1. Otherwise the choice index maps as 1 to
   * 2, 2 to 4, and any other value to 16. The default index 1 therefore gives 2x once support is
   * on.
   */
  public int getOversamplingFactor() {
    if (!isOversamplingSupported()) {
      return 1;
    }
    // The oversampling choice value must be stored in an IntCell.
    Integer value = (Integer)((IntCell)this.oversampling.getValue()).get();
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
