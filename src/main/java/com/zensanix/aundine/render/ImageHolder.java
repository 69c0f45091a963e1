package com.zensanix.aundine.render;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

/**
 *  Holder of image data: a background image, an overlay image and a size
 *  that grows to fit the images added to it.
 */
public class ImageHolder {



private final BufferedImage image;
private final BufferedImage overlayImage;
/**
 * Starts at 0x0. getSize returns this same object, so a caller that changes it changes the holder.
 */
protected final Dimension size = new Dimension(0, 0);

public ImageHolder(BufferedImage image, BufferedImage overlayImage) {
this.image = image;
this.overlayImage = overlayImage;
expandSize(this.image);
expandSize(this.overlayImage);
}

/**
 * Null images are ignored. Example: 100x40 and 80x60 give 100x60.
 */
protected void expandSize(BufferedImage image) {
if (image != null) {
size.width = Math.max(size.width, image.getWidth());
size.height = Math.max(size.height, image.getHeight());
}
}

public BufferedImage getImage() {
return image;
}

public BufferedImage getOverlayImage() {
return overlayImage;
}

public Dimension getSize() {
return size;
}
}
