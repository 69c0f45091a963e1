/*
 * Groups a background with three further images; the cached size grows to the widest and tallest
 * of the four, with null images skipped.
 */
package com.zensanix.aundine.view.model;

import java.awt.image.BufferedImage;

public class ImageSet extends LayeredImage
{
    private BufferedImage first;
    private BufferedImage second;
    private BufferedImage third;

    public ImageSet(BufferedImage background, BufferedImage first, BufferedImage second, BufferedImage third)
    {
        // With no foreground, ScenePanel.paint draws only this background beneath the content.
        super(background, null);
        this.first = first;
        this.second = second;
        this.third = third;

        expandSize(this.first);
        expandSize(this.second);
        expandSize(this.third);
    }

    public BufferedImage getFirst()
    {
        return first;
    }

    public BufferedImage getSecond()
    {
        return second;
    }

    public BufferedImage getThird()
    {
        return third;
    }
}
