/*
 * Keeps four state images and turns them into a PressableButton. Build wraps them, in constructor
 * order, in a new StateImages on each call, so every call returns a separate button over the same
 * four images.
 */
package com.zensanix.aundine.builders;

import com.zensanix.aundine.components.PressableButton;
import com.zensanix.aundine.render.StateImages;

import java.awt.image.BufferedImage;

public class FourImageBuilder extends ImageBuilder {
  private final BufferedImage quiet;
  private final BufferedImage focused;
  private final BufferedImage pressed;
  private final BufferedImage disabled;

  public FourImageBuilder(BufferedImage quiet, BufferedImage focused, BufferedImage pressed, BufferedImage disabled) {
    this.quiet = quiet;
    this.focused = focused;
    this.pressed = pressed;
    this.disabled = disabled;
  }

  public PressableButton build() {
    StateImages images = new StateImages(this.quiet, this.focused, this.pressed, this.disabled);
    return new PressableButton(images);
  }
}
