package com.zensanix.aundine.view.model;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

/**
* Model that wraps an image scene.
* Supports foreground and background elements.
* Size is dynamically calculated from the images and cached.
 */
public class LayeredImage
{
    private final BufferedImage background;
    private final BufferedImage foreground;
    /**
     * Starts at 0x0 and only grows through expandSize(). With both layers null it stays 0x0 unless
     * a subclass sets it.
     */
    protected final Dimension size = new Dimension(0, 0);

    public LayeredImage(BufferedImage background, BufferedImage foreground)
    {
        this.background = background;
        this.foreground = foreground;
        expandSize(this.background);
        expandSize(this.foreground);
    }

    /**
     * Updates the cached size of scene with resource bounds
     * @param image image to include; ignored when null
     */
    protected void expandSize(BufferedImage image)
    {
        if (image != null)
        {
            // Width and height grow independently, e.g. 100x20 and 40x80 give 100x80.
            this.size.width  = Math.max(this.size.width,  image.getWidth());
            this.size.height = Math.max(this.size.height, image.getHeight());
        }
    }

    public BufferedImage getBackground()
    {
        return background;
    }

    public BufferedImage getForeground()
    {
        return foreground;
    }

    public Dimension getSize()
    {
        // Returns the live instance, not a copy.
        return size;
    }
}
