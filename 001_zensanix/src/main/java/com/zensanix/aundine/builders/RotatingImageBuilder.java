package com.zensanix.aundine.builders;

import com.zensanix.aundine.components.RotaryKnob;
import com.zensanix.aundine.render.RotationImages;

import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

/**
 * Each setter returns this, so calls chain, and a later call overwrites an earlier one. Values
 * never set keep their field defaults.
 */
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

  public RotatingImageBuilder(BufferedImage front, BufferedImage back) {
    this.front = front;
    this.back = back;
  }

  public RotatingImageBuilder setSegments(int frameCount) {
    this.frameCount = frameCount;
    return this;
  }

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
   * The pivot-less RotationImages constructor is used when setCenter was never called or was given
   * null.
   */
  public RotaryKnob build() {
	  RotationImages images;
    if (pivot != null) {
      // RotationImages takes travel before start and end, unlike the order of setRotation.
      images = new RotationImages(this.front, this.back, this.top, this.bottom, this.frameCount, this.pivot, this.travel, this.start, this.end);
    } else {
      images = new RotationImages(this.front, this.back, this.top, this.bottom, this.frameCount, this.travel, this.start, this.end);
    }
    if (cache) {
      images.finish();
    }
    return new RotaryKnob(images);
  }
}
