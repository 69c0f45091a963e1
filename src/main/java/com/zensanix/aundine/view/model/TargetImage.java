/*
 * Pairs a foreground-only layered image with the PressableButton it belongs to; the size follows
 * that image alone.
 */
package com.zensanix.aundine.view.model;

import com.zensanix.aundine.components.PressableButton;

import java.awt.image.BufferedImage;

public class TargetImage extends LayeredImage
{
    private final PressableButton target;

    public TargetImage(BufferedImage image, PressableButton target)
    {
        super(null, image);
        this.target = target;
    }

    public PressableButton getTarget()
    {
        return target;
    }
}
