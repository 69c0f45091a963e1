/*
 * Runs one mono audio module as an effect, wrapping it with bypass, input gain, a direct mix,
 * output gain and phase inversion. Parameter values live in a ParameterAccess chosen at
 * construction by the module's kind, and its defaults decide bypass, gains, phase and oversampling
 * on each block. prepare must come before run: it builds the processors keyed by oversampling
 * factor and picks the active one, which run then activates. Each process call may switch
 * processors when the factor changes, and listeners of values set through setParameter are queued
 * until the next run.
 */
package com.zensanix.aundine.engine.fx.manager;

import com.zensanix.aundine.engine.fx.effect.Effect;
import com.zensanix.aundine.callbacks.Callback;
import com.zensanix.aundine.common.callbacks.parameters.Parameter;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.host.SystemEvent;
import com.zensanix.aundine.engine.fx.host.params.ModuleParameterSet;
import com.zensanix.aundine.engine.fx.host.params.ParameterAccess;
import com.zensanix.aundine.engine.fx.host.params.SuperModuleParameterSet;
import com.zensanix.aundine.engine.fx.processors.ActivatableProcessor;
import com.zensanix.aundine.engine.fx.processors.GatedProcessor;
import com.zensanix.aundine.engine.fx.processors.OversamplingProcessor;
import com.zensanix.aundine.engine.fx.supermodules.SuperModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class ModuleChannel extends ModuleContainer implements Effect {
  private ParameterAccess strategy;
  private ActivatableProcessor activeStrategy;
  private boolean started = false;
  /**
   * Listeners of parameters set through setParameter; duplicates are kept, and run executes them
   * in insertion order and then clears the list.
   */
  private final Collection pendingChanges;
  /**
   * Processors keyed by oversampling factor, filled by prepare: key 1 always, and 2, 4 and 16 only
   * when oversampling is supported.
   */
  private final Map strategies;

  public ModuleChannel(Class moduleClass, AudioSystem system) {
    super(moduleClass, system);
    this.pendingChanges = new ArrayList();
    this.strategies = new HashMap();

    // Only mono modules are accepted; StereoModuleManager pairs two channels to cover stereo.
    if (getModule().ioConfiguration().isStereo()) {
      throw new IllegalArgumentException("Not supported stereo modules.");
    }
    initStrategy();
  }

  private void initStrategy() {
    // The parameter set follows the module's runtime type, so it is fixed for the life of this
    // channel.
    if ((getModule() instanceof SuperModule)) {
      this.log.debug("initStrategy()->SuperModuleStrategy", new Object[0]);
      this.strategy = new SuperModuleParameterSet(this.system, (SuperModule)getModule(), this);
    } else {
      this.log.debug("initStrategy()->SimpleModuleStrategy", new Object[0]);
      this.strategy = new ModuleParameterSet(this.system, getModule(), this);
    }
  }

  protected ParameterAccess getStrategy() { return this.strategy; }

  @Override
  public Parameter getParameter(String key)
  {
    Parameter parameter = this.strategy.getParameter(key);
    this.log.debug("getParameter(%s)=%s", new Object[] { key, parameter });
    return parameter;
  }

  public void setParameter(String key, Value value)
  {
    this.strategy.setValue(key, value);
    // The listeners are queued, not called, so they run at the next run before the module starts.
    this.pendingChanges.addAll(getParameter(key).getListeners());
  }

  @Override
  public void prepare() {
    this.log.debug("prepare()", new Object[0]);
    initStrategies();
    int factor = this.strategy.getDefaults().getOversamplingFactor();
    // The processor is only assigned here, not activated; run activates it.
    this.activeStrategy = ((ActivatableProcessor)this.strategies.get(Integer.valueOf(factor)));
    getModule().prepare();
  }

  @Override
  public final void run() {
    this.log.debug("run()", new Object[0]);
    // Queued listeners fire before the processor is activated and the module runs.
    this.pendingChanges.forEach((Consumer<Callback>) Callback::execute);
    this.pendingChanges.clear();
    this.activeStrategy.activate();
    getModule().run();
    this.started = true;
  }

  @Override
  public final void stop() {
    this.log.debug("stop()", new Object[0]);
    getModule().stop();
    this.started = false;
  }

  @Override
  public void changeParameter(String key, Value value) {
    this.log.debug("changeParameter(%s, %s)", new Object[] { key, value });
    // Unlike setParameter, this queues no listeners.
    this.strategy.updateValue(key, value);
  }

  @Override
  public void process(double[][] in, double[][] out, int length) {
    // reset and flushPending bracket every block, the bypassed path included.
    this.strategy.reset();
    if (isBypassed()) {
      // Bypass copies only channel 0, skipping gains, the direct mix and phase.
      System.arraycopy(in[0], 0, out[0], 0, length);
    } else {
      double inputGain = getInputGain();
      if (inputGain != 1.0D)
        for (int i = 0; i < length; i++) {
          // Scales the caller's input buffer in place, so the direct mix below sees the scaled
          // samples.
          in[0][i] *= inputGain;
        }
      selectStrategy();
      this.activeStrategy.process(in, out, length);

      double directGain = getDirectGain();
      if (directGain != 0.0D) {
        if (inputGain != 0.0D) {
          // Dividing undoes the in-place input scaling, so the dry signal is mixed at directGain
          // alone. Example: inputGain 2, directGain 0.5 gives 0.25 times the doubled input, that
          // is 0.5 times the original; with inputGain 0 the input is all zeros and adds nothing.
          directGain /= inputGain;
        }
        for (int i = 0; i < length; i++) {
          out[0][i] += directGain * in[0][i];
        }
      }
      double outputGain = getOutputGain();
      if (outputGain != 1.0D) {
        for (int i = 0; i < length; i++) {
          out[0][i] *= outputGain;
        }
      }
      // A false phase flips the sign of every output sample; the default true leaves it unchanged.
      if (!isOutputPhase())
        for (int i = 0; i < length; i++)
          out[0][i] *= -1.0D;
    }
    this.strategy.flushPending();
  }

  @Override
  public void reset() { this.log.debug("reset()", new Object[0]);
    Collection<ActivatableProcessor> values = this.strategies.values();
    for (ActivatableProcessor value : values) {
      value.reset();
    }
    getModule().reset();
  }

  @Override
  public void processSystemEvent(SystemEvent event, AudioSystem system)
  {
    this.log.debug("processSystemEvent(%s %s)", new Object[] { event, system });
    // Keeps the new system so processors built by a later prepare use it; the module itself gets
    // no event here.
    this.system = system;
    Collection<ActivatableProcessor> values = this.strategies.values();
    for (ActivatableProcessor value : values)
      value.processSystemEvent(event, system);
  }

  private boolean isBypassed()
  {
    return this.strategy.getDefaults().isBypass();
  }

  private void initStrategies() {
    this.strategies.put(Integer.valueOf(1), new GatedProcessor(this.system, getModule()));
    // Without oversampling support the factor is always 1. The other processors would only hold
    // buffers sized to the oversampled block of every sub-module, which grow past the heap at 16x.
    if (!this.strategy.getDefaults().isOversamplingSupported()) {
      return;
    }
    this.strategies.put(Integer.valueOf(2), new OversamplingProcessor(this.system, getModule(), 2));
    this.strategies.put(Integer.valueOf(4), new OversamplingProcessor(this.system, getModule(), 4));
    this.strategies.put(Integer.valueOf(16), new OversamplingProcessor(this.system, getModule(), 16));
  }

  private void selectStrategy() {
    int factor = this.strategy.getDefaults().getOversamplingFactor();
    ActivatableProcessor s = (ActivatableProcessor)this.strategies.get(Integer.valueOf(factor));
    // A new factor deactivates the old processor before activating the new one, while the same
    // factor does nothing; for example, a change from 2 to 4 swaps one OversamplingProcessor for
    // another.
    if (this.activeStrategy != s) {
      if (this.activeStrategy != null) {
        this.activeStrategy.deactivate();
      }
      this.activeStrategy = s;
      this.activeStrategy.activate();
    }
  }
  private double getInputGain() {
    return this.strategy.getDefaults().getInputGain();
  }
  private double getDirectGain() {
    return this.strategy.getDefaults().getDirectGain();
  }
  private double getOutputGain() {
    return this.strategy.getDefaults().getOutputGain();
  }
  private boolean isOutputPhase() {
    return this.strategy.getDefaults().isOutputPhase();
  }
}
