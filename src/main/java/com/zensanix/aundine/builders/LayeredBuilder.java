/*
 * Fluent builder for a CycleButton that fills one IndexedImageSet with indexed frames and hands
 * that set to the button in build. Back layers go through addSelected and front layers through
 * addImage. Every alias routes to one of these two adders, so call order is the order in which
 * frames reach the set.
 */
package com.zensanix.aundine.builders;

import com.zensanix.aundine.components.CycleButton;
import com.zensanix.aundine.render.IndexedImage;
import com.zensanix.aundine.render.IndexedImageSet;

import java.awt.image.BufferedImage;

public class LayeredBuilder extends ImageBuilder {
  private final IndexedImageSet renderer;

  public LayeredBuilder(BufferedImage tlImage) {
    this.renderer = new IndexedImageSet(tlImage);
  }

  public static IndexedImage createFrame(int frameTL, BufferedImage indexImage) {
    return new IndexedImage(frameTL, indexImage);
  }

  public LayeredBuilder addBackLayer(IndexedImage image) {
    this.renderer.addSelected(image);
    return this;
  }

  public LayeredBuilder addFrontLayer(IndexedImage image) {
    this.renderer.addImage(image);
    return this;
  }

  /**
   * The frame shown first.
   */
  public LayeredBuilder setInitialFrame(IndexedImage image) {
    return addBackLayer(image);
  }

  public LayeredBuilder addFrame(IndexedImage image) {
    return addFrontLayer(image);
  }

  /**
   * Aliases: of = createFrame, position = the frame shown first, addPosition = a further
   * frame.
   */
  public static IndexedImage of(int index, BufferedImage image) {
    return createFrame(index, image);
  }

  public LayeredBuilder position(IndexedImage image) {
    return addBackLayer(image);
  }

  public LayeredBuilder addPosition(IndexedImage image) {
    return addFrontLayer(image);
  }

  /**
   * Passes the builder's own set, not a copy, so each button built from one builder shares it.
   */
  public CycleButton build() {
    return new CycleButton(this.renderer);
  }
}
