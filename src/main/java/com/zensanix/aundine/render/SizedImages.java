/*
 * Image holder with an extra middle image and an explicitly set size, the background image's size
 * by default, which replaces the size grown from the background and overlay.
 */
package com.zensanix.aundine.render;

import com.zensanix.aundine.builders.GraphicsUtils;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

public class SizedImages extends ImageHolder {



private final BufferedImage middleImage;

public SizedImages(BufferedImage image, BufferedImage middleImage, BufferedImage overlayImage) {
// Needs a non-null image, because the size is read from it.
this(image, middleImage, overlayImage,
GraphicsUtils.createDimension(image.getWidth(), image.getHeight()));
}

public SizedImages(BufferedImage image, BufferedImage middleImage, BufferedImage overlayImage, Dimension size) {
super(image, overlayImage);
this.middleImage = middleImage;
this.size.height = size.height;
this.size.width = size.width;
}

public BufferedImage getMiddleImage() {
return middleImage;
}
}
