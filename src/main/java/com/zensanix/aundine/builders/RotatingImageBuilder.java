/*
 * Fluent builder that collects the images and turning parameters of a RotaryKnob and, in build,
 * picks one of three RotationImages constructors. Setters only store fields and return this, so
 * they may be called in any order before build. Several are aliases that forward to setSegments,
 * setRotation, setCenter or setHighlight. Fields left unset keep Java defaults: zero counts and
 * angles, and a null pivot and null layers.
 */
package com.zensanix.aundine.builders;

import com.zensanix.aundine.components.RotaryKnob;
import com.zensanix.aundine.render.RotationImages;

import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

public class RotatingImageBuilder extends ImageBuilder {
  private final BufferedImage front;
  private final BufferedImage back;
  private BufferedImage top;
  private BufferedImage bottom;
  private int frameCount;
  private double start;
  private double end;
  private double travel;
  private Point2D.Double pivot;
  private boolean cache = false;
  private int frameHeight;

  public RotatingImageBuilder(BufferedImage front, BufferedImage back) {
    this.front = front;
    this.back = back;
  }

  public RotatingImageBuilder setSegments(int frameCount) {
    this.frameCount = frameCount;
    return this;
  }

  /**
   * The three values reach RotationImages as travel, start, end, so the constructor receives them
   * in a different order than this method takes them.
   */
  public RotatingImageBuilder setRotation(double start, double end, double travel) {
    this.start = start;
    this.end = end;
    this.travel = travel;
    return this;
  }

  public RotatingImageBuilder setCenter(Point2D.Double pivot) {
    this.pivot = pivot;
    return this;
  }

  public RotatingImageBuilder setOverlay(BufferedImage top) {
    this.top = top;
    return this;
  }

  public RotatingImageBuilder setHighlight(BufferedImage bottom) {
    this.bottom = bottom;
    return this;
  }

  /**
   * The frame count is also the knob's hit radius (see RotaryKnob).
   */
  public RotatingImageBuilder setRadius(int radius) {
    return setSegments(radius);
  }

  /**
   * Same order as setRotation; start is the angle a double-click resets to.
   */
  public RotatingImageBuilder setAngleRange(double min, double max, double start) {
    return setRotation(min, max, start);
  }

  public RotatingImageBuilder setPivot(Point2D.Double pivot) {
    return setCenter(pivot);
  }

  /**
   * Drawn on top of the knob.
   */
  public RotatingImageBuilder setForeground(BufferedImage image) {
    return setHighlight(image);
  }

  /**
   * Aliases: radius = setRadius, angleRange = setAngleRange.
   */
  public RotatingImageBuilder radius(int radius) {
    return setSegments(radius);
  }

  public RotatingImageBuilder angleRange(double min, double max, double start) {
    return setRotation(min, max, start);
  }

  /**
   * Makes the knob image a sprite sheet of whole frames of this height, drawn by angle instead of
   * turned.
   */
  public RotatingImageBuilder size(int frameHeight) {
    this.frameHeight = frameHeight;
    return this;
  }

  /**
   * A positive frameHeight wins over a pivot: with both set, the sprite-sheet constructor runs and
   * the pivot is dropped; with neither set, the third constructor gets no centre.
   */
  public RotaryKnob build() {
	  RotationImages images;
    if (frameHeight > 0) {
      images = new RotationImages(this.front, this.back, this.top, this.bottom, this.frameCount, this.frameHeight, this.travel, this.start, this.end);
    } else if (pivot != null) {
      images = new RotationImages(this.front, this.back, this.top, this.bottom, this.frameCount, this.pivot, this.travel, this.start, this.end);
    } else {
      images = new RotationImages(this.front, this.back, this.top, this.bottom, this.frameCount, this.travel, this.start, this.end);
    }
    if (cache) {
      images.finish();
    }
    // Each call builds a new RotationImages and a new knob over it.
    return new RotaryKnob(images);
  }
}
