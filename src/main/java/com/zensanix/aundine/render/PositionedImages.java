/*
 * Image holder with background and overlay images plus a mutable position that stays null until
 * setPosition is called.
 */
package com.zensanix.aundine.render;

import java.awt.Point;
import java.awt.image.BufferedImage;

public class PositionedImages extends ImageHolder {

    private Point p;

    public PositionedImages(BufferedImage image, BufferedImage overlayImage) {
        super(image, overlayImage);
    }

    public Point getPosition() {
        return p;
    }

    public void setPosition(Point p) {
        this.p = p;
    }
}
