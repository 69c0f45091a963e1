/*
 * Image holder for a control's normal, hover, pressed and disabled images, with no overlay; its
 * size grows to fit the largest of the four.
 */
package com.zensanix.aundine.render;

import java.awt.image.BufferedImage;

public class StateImages extends ImageHolder {



/**
 * Any of these may be null, because expandSize skips null images.
 */
private BufferedImage hoverImage, pressedImage, disabledImage;

public StateImages(BufferedImage image, BufferedImage hoverImage, BufferedImage pressedImage, BufferedImage disabledImage) {
super(image, null);
this.hoverImage = hoverImage;
this.pressedImage = pressedImage;
this.disabledImage = disabledImage;
expandSize(this.hoverImage);
expandSize(this.pressedImage);
expandSize(this.disabledImage);
}

public BufferedImage getHoverImage() {
return hoverImage;
}

public BufferedImage getPressedImage() {
return pressedImage;
}

public BufferedImage getDisabledImage() {
return disabledImage;
}
}
