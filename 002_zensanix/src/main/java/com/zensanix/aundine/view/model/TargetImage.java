package com.zensanix.aundine.view.model;

import com.zensanix.aundine.view.ClickableComponent;

import java.awt.image.BufferedImage;

public class TargetImage extends LayeredImage
{
    private final ClickableComponent target;

    public TargetImage(BufferedImage image, ClickableComponent target)
    {
        // The image is the foreground, so it is drawn over the component's content. There is no
        // background.
        super(null, image);
        this.target = target;
    }

    public ClickableComponent getTarget()
    {
        return target;
    }
}
