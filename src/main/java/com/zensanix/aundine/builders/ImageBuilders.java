/*
 * Static entry points that create each builder from its images. The three alias methods forward
 * their arguments unchanged to the create methods.
 */
package com.zensanix.aundine.builders;

import java.awt.image.BufferedImage;

public class ImageBuilders {
	
  /**
   * The four images become the button's quiet, focused, pressed and disabled images, in that
   * order.
   */
  public static FourImageBuilder createFourImage(BufferedImage def, BufferedImage mov, BufferedImage sel, BufferedImage act) {
    return new FourImageBuilder(def, mov, sel, act);  
  }

  /**
   * def becomes the base image passed to the IndexedImageSet constructor.
   */
  public static LayeredBuilder createLayered(BufferedImage def) {
    return new LayeredBuilder(def);  
  }

  public static RotatingImageBuilder createRotating(BufferedImage front, BufferedImage back) {
    return new RotatingImageBuilder(front, back);
  }

  /**
   * Short aliases for the three builders.
   */
  public static FourImageBuilder button(BufferedImage def, BufferedImage mov, BufferedImage sel, BufferedImage act) {
    return createFourImage(def, mov, sel, act);
  }

  public static RotatingImageBuilder knob(BufferedImage front, BufferedImage back) {
    return createRotating(front, back);
  }

  public static LayeredBuilder toggleSwitch(BufferedImage def) {
    return createLayered(def);
  }
}
