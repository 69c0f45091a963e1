/*
 * Describes a rotatable image: the sheet, an optional overlay, the rotation center and the allowed
 * angle span, from which fine, coarse, micro and drag step sizes are derived. The sheet either
 * holds one image or, as a sprite sheet, frameCount frames stacked vertically, in which case the
 * cached size counts only one frame's height. The two shorter constructors feed the full one with
 * a center at the middle of the image or of one frame.
 */
package com.zensanix.aundine.view.model;

import com.zensanix.aundine.math.MathUtils;

import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

public class SpriteRotation extends LayeredImage
{
    private final BufferedImage sheet;
    private final BufferedImage overlay;
    private final int frames;
    private final Point2D.Double center;
    private final double initialAngle;
    private final double minAngle;
    private final double maxAngle;
    private final double angleRange;
    private final double fineStep;
    private final double coarseStep;
    private final double microStep;
    private final double dragStep;
    private final boolean spriteSheet;
    private final int frameCount;
    private boolean loaded = false;

    public SpriteRotation(BufferedImage sheet, int frameHeight , int frames, BufferedImage overlay,
                          double initialAngle, double startAngle, double endAngle)
    {
        // Passes overlay as the background, with no overlay or foreground; frameCount is the sheet
        // height divided by frameHeight with integer division, e.g. 600 / 100 gives 6.
        this(overlay, sheet, null, null, frames, new Point2D.Double((double)sheet.getWidth() / 2,
                (double)frameHeight / 2), initialAngle, startAngle, endAngle, true, sheet.getHeight() / frameHeight);
    }

    public SpriteRotation(BufferedImage background, BufferedImage sheet, BufferedImage overlay,
                          BufferedImage foreground, int frames, double initialAngle, double startAngle, double endAngle)
    {
        this(background, sheet, overlay, foreground, frames, new Point2D.Double((double)sheet.getWidth() / 2,
                (double)sheet.getHeight() / 2), initialAngle, startAngle, endAngle, false, 1);
    }

    public SpriteRotation(BufferedImage background, BufferedImage sheet, BufferedImage overlay,
                          BufferedImage foreground, int frames, Point2D.Double center, double initialAngle,
                          double startAngle, double endAngle, boolean spriteSheet, int frameCount)
    {

        super(background, foreground);
        this.sheet = sheet;
        this.overlay = overlay;
        this.frames = frames;
        this.center = center;
        this.initialAngle = initialAngle;
        // Both ends go through MathUtils.wrapAngle and are then ordered, so swapping startAngle
        // and endAngle gives the same span.
        this.minAngle = Math.min(MathUtils.wrapAngle(startAngle), MathUtils.wrapAngle(endAngle));
        this.maxAngle = Math.max(MathUtils.wrapAngle(startAngle), MathUtils.wrapAngle(endAngle));

        // Ends that wrap to the same value are rejected, which also keeps angleRange and every
        // step above zero.
        if (this.minAngle == this.maxAngle)
        {
            throw new IllegalArgumentException("Complete circle of rotation is not supported.");
        }

        this.spriteSheet = spriteSheet;
        this.frameCount = frameCount;

        angleRange = this.maxAngle - this.minAngle;
        // Steps are fixed fractions of the range: with a range of 90, fine and drag steps are
        // 0.45, coarse 4.5 and micro 0.045.
        fineStep = angleRange/200;
        coarseStep = angleRange/20;
        microStep  = angleRange/2000;
        dragStep = angleRange/200;

        if (spriteSheet)
        {
            // A sprite sheet counts only one frame's height, e.g. a 600-pixel sheet with
            // frameCount 6 contributes 100.
            size.width = Math.max(size.width, sheet.getWidth());
            size.height = Math.max(size.height, sheet.getHeight() / getFrameCount());
        }else
        {
            expandSize(this.sheet);
        }

        expandSize(this.overlay);
    }

    public BufferedImage getSheet()
    {
        return sheet;
    }

    public BufferedImage getOverlay()
    {
        return overlay;
    }

    public int getFrames()
    {
        return frames;
    }

    public Point2D.Double getCenter()
    {
        return center;
    }

    public double getInitialAngle()
    {
        return initialAngle;
    }

    public double getMinAngle()
    {
        return minAngle;
    }

    public double getMaxAngle()
    {
        return maxAngle;
    }

    public double getAngleRange()
    {
        return angleRange;
    }

    public double getFineStep()
    {
        return fineStep;
    }

    public double getCoarseStep()
    {
        return coarseStep;
    }

    public double getMicroStep()
    {
        return microStep;
    }

    public double getDragStep()
    {
        return dragStep;
    }

    public boolean isLoaded(){ return loaded; }
    /**
     * The flag only goes from false to true; nothing here resets it.
     */
    public void    markLoaded(){ loaded = true; }

    public boolean isSpriteSheet()
    {
        return spriteSheet;
    }

    public int getFrameCount()
    {
        return frameCount;
    }
}
