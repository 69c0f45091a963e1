/*
 * Processes stereo with two copies of a mono-only module, one ModuleChannel per side. The left
 * side goes straight through the first channel, and the right side goes through the second channel
 * wrapped in a ProcessNode with its own buffers. The first channel's parameters answer
 * getParameter and the stereo switch, while lifecycle calls and parameter changes reach both
 * channels. When stereo is off, the left result is copied to the other outputs, and after each
 * mode switch the right side fades in over one block.
 */
package com.zensanix.aundine.engine.fx.manager;

import com.zensanix.aundine.engine.fx.effect.Effect;
import com.zensanix.aundine.common.callbacks.parameters.Parameter;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.host.SystemEvent;
import com.zensanix.aundine.engine.graph.ProcessNode;

/**
 * Used for processing stereo when
 * the module has only mono version to process.
 */
public class StereoModuleManager implements Effect {

  private final ModuleChannel mods[];
  private final ProcessNode bufs[];
  private final int length;
  private boolean lastEnabled;
  private boolean firstRun = true;

  public StereoModuleManager(Class mod, AudioSystem sys, int i) {
    // Only two channels are allowed, so index 1 is always the right side.
    if (i != 2) {
      throw new IllegalArgumentException("ScaledModuleManager supports only stereo mode yet.");
    }
    this.length = i;
    this.mods = new ModuleChannel[i];
    this.bufs = new ProcessNode[length];
    for (int c = 0; c < i; c++) {
        this.mods[c] = new ModuleChannel(mod, sys);
        this.bufs[c] = new ProcessNode(this.mods[c], sys.getBlockSize());
    }
  }

  @Override
  public void process(double[][] in, double[][] out, int i) {
    getFirstModule().process(in, out, i);
    // With fewer than two buffers, only the left result is produced.
    if ((in.length < 2) || (out.length < 2)) {
      return;
    }
    boolean stereo = isStereo();
    // A switch between true stereo and copied left triggers the fade below.
    if (stereo != lastEnabled) {
      firstRun = true;
    }
    if (stereo) {
      ProcessNode buf = this.bufs[1];
      // Grows the node to twice the block length when the block exceeds its current size.
      if (i > buf.getSize()) {
          buf.ensureCapacity(i * 2);
      }
      System.arraycopy(in[1], 0, buf.getInput()[0], 0, i);
      buf.process(i);
      System.arraycopy(buf.getOutput()[0], 0, out[1], 0, i);
    } else {
        for (int j = 1; j < out.length; j++) {
            System.arraycopy(out[0], 0, out[j], 0, i);
        }
    }

    if (this.firstRun) {
        // Fades the right channel in over the block after a mode change.
        for (int j = 0; j < i; j++) {
          // Example with i = 4: the gains are 0, 0.25, 0.5 and 0.75. The first block after
          // construction also fades, since firstRun starts true.
          out[1][j] *= (double) j / i;
      }
      this.firstRun = false;
    }
    this.lastEnabled = stereo;
  }

  @Override
  public void reset() {
    for (int c = 0; c < this.length; c++)
      this.mods[c].reset();
  }

  @Override
  public void prepare() {
    for (int c = 0; c < this.length; c++)
      this.mods[c].prepare();
  }

  @Override
  public void run()
  {
    for (int c = 0; c < this.length; c++)
      this.mods[c].run();
    // Stores the current mode so that a change before the next block counts as a switch.
    this.lastEnabled = isStereo();
  }

  @Override
  public void stop() {
    for (int c = 0; c < this.length; c++)
      this.mods[c].stop();
  }

  @Override
  public void changeParameter(String id, Value v) {
    for (int c = 0; c < this.length; c++)
      this.mods[c].changeParameter(id, v);
  }

  @Override
  public void processSystemEvent(SystemEvent event, AudioSystem system) {
    for (int c = 0; c < this.length; c++)
      this.mods[c].processSystemEvent(event, system);
  }

  @Override
  public Parameter getParameter(String name) {
    return getFirstModule().getParameter(name);
  }

  private ModuleChannel getFirstModule() {
    return this.mods[0];
  }
  private boolean isStereo() {
    return getFirstModule().getStrategy().getDefaults().isStereo();
  }
}
