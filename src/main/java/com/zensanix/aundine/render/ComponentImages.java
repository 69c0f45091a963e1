/*
 * Image holder with no background image; its single image is stored as the overlay and paired with
 * the PressableButton it belongs to.
 */
package com.zensanix.aundine.render;

import com.zensanix.aundine.components.PressableButton;

import java.awt.image.BufferedImage;

public class ComponentImages extends ImageHolder {



private final PressableButton component;

public ComponentImages(BufferedImage image, PressableButton component) {
super(null, image);
this.component = component;
}

public PressableButton getComponent() {
return component;
}
}
