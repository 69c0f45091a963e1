/*
 * Pairs an integer index with its image, both fixed at construction; FrameSet keys and sorts
 * frames by that index.
 */
package com.zensanix.aundine.view.model;

import java.awt.image.BufferedImage;

public class IndexedFrame
{
    private final int index;
    private final BufferedImage image;

    public IndexedFrame(int index, BufferedImage image)
    {
        this.index = index;
        this.image = image;
    }

    public int getIndex()
    {
        return index;
    }

    public BufferedImage getImage()
    {
        return image;
    }
}
