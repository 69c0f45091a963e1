/*
 * Layered image with an extra surface image, whose cached size is set explicitly rather than
 * derived from the images.
 */
package com.zensanix.aundine.view.model;

import com.zensanix.aundine.builders.GraphicsUtils;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

public class SizedImage extends LayeredImage
{
    private final BufferedImage surface;

    public SizedImage(BufferedImage background, BufferedImage surface, BufferedImage foreground)
    {
        // Takes the size from the background, so the background must not be null here.
        this(background, surface, foreground, GraphicsUtils.createDimension(background.getWidth(), background.getHeight()));
    }

    public SizedImage(BufferedImage background, BufferedImage surface, BufferedImage foreground, Dimension dimension)
    {
        super(background, foreground);
        this.surface = surface;
        // Overwrites the size the superclass computed, so a 100x50 foreground with a 40x40
        // dimension ends at 40x40.
        this.size.height = dimension.height;
        this.size.width = dimension.width;
    }

    public BufferedImage getSurface()
    {
        return surface;
    }
}
