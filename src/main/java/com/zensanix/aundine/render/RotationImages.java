/*
 * Image data for a rotating control: background, front and back images, an optional overlay, a
 * pivot, a start angle, and a limited angle range with step sizes derived from it. The range spans
 * two wrapped angles, so the order of firstAngle and secondAngle does not matter. A third
 * constructor treats frontImage as a vertical sprite sheet whose frames getFrame picks by position
 * along the range, and the finished flag stays set once finish is called.
 */
package com.zensanix.aundine.render;

import com.zensanix.aundine.scaling.MathUtils;

import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

public class RotationImages extends ImageHolder {



private final BufferedImage frontImage;
private final BufferedImage backImage;
private final int frameCount;
private final Point2D.Double pivot;
private final double startAngle;
private final double minAngle;
private final double maxAngle;
private final double angleRange;
private final double coarseStep;
private final double mediumStep;
private final double fineStep;
private final double stepSize;
private boolean finished = false;
private int frameHeight;

public RotationImages(BufferedImage image, BufferedImage frontImage, BufferedImage backImage,
                      BufferedImage overlayImage, int frameCount, double startAngle,
                      double firstAngle, double secondAngle) {
    // Puts the default pivot at the centre of frontImage, so frontImage must not be null here.
    this(image, frontImage, backImage, overlayImage, frameCount,
            new Point2D.Double(frontImage.getWidth() / 2.0, frontImage.getHeight() / 2.0),
            startAngle, firstAngle, secondAngle);
}

public RotationImages(BufferedImage image, BufferedImage frontImage, BufferedImage backImage,
                      BufferedImage overlayImage, int frameCount, Point2D.Double pivot,
                      double startAngle, double firstAngle, double secondAngle) {
    super(image, overlayImage);
    this.frontImage = frontImage;
    this.backImage = backImage;
    this.frameCount = frameCount;
    this.pivot = pivot;
    this.startAngle = startAngle;
    minAngle = Math.min(MathUtils.wrapAngle(firstAngle), MathUtils.wrapAngle(secondAngle));
    maxAngle = Math.max(MathUtils.wrapAngle(firstAngle), MathUtils.wrapAngle(secondAngle));
    // Equal angles after wrapping would give a zero range and zero steps, so construction fails
    // instead.
    if (minAngle == maxAngle) {
        throw new IllegalArgumentException("Complete circle of rotation is not supported.");
    }
    angleRange = maxAngle - minAngle;
    // The steps are fixed fractions of the range: for a range of 270, coarse and stepSize are
    // 1.35, medium is 13.5 and fine is 0.135.
    coarseStep = angleRange / 200.0;
    mediumStep = angleRange / 20.0;
    fineStep = angleRange / 2000.0;
    stepSize = angleRange / 200.0;
    expandSize(this.frontImage);
    expandSize(this.backImage);
}

/**
 * Sprite-sheet form: frontImage holds whole frames of frameHeight pixels, one below the other.
 * The pivot and the size are those of one frame.
 */
public RotationImages(BufferedImage image, BufferedImage frontImage, BufferedImage backImage,
                      BufferedImage overlayImage, int frameCount, int frameHeight, double startAngle,
                      double firstAngle, double secondAngle) {
    this(image, frontImage, backImage, overlayImage, frameCount,
            new Point2D.Double(frontImage.getWidth() / 2.0, frameHeight / 2.0),
            startAngle, firstAngle, secondAngle);
    // Set after the chained constructor, whose expandSize calls counted the whole sheet height.
    // The height is then reset to the larger of the background height and one frame, leaving the
    // back and overlay heights out.
    this.frameHeight = frameHeight;
    size.height = Math.max(image != null ? image.getHeight() : 0, frameHeight);
}

/**
 * 0 unless frontImage is a sprite sheet.
 */
public int getFrameHeight() {
    return frameHeight;
}

/**
 * The sheet frame at this fraction of the angle range (0 gives the first frame, 1 the last).
 */
public BufferedImage getFrame(double position) {
    // Integer division counts whole frames: a 640-pixel sheet with 64-pixel frames holds 10, so
    // position 0.5 gives round(4.5) = 5 and the frame at y 320. Positions above 1 clamp to the
    // last frame, and frameHeight 0 makes the division throw ArithmeticException.
    int index = (int) Math.round(Math.min(1.0, position) * (frontImage.getHeight() / frameHeight - 1));
    // getSubimage shares pixel data with the sheet instead of copying it.
    return frontImage.getSubimage(0, index * frameHeight, frontImage.getWidth(), frameHeight);
}

public BufferedImage getFrontImage() {
    return frontImage;
}

public BufferedImage getBackImage() {
    return backImage;
}

public int getFrameCount() {
    return frameCount;
}

public Point2D.Double getPivot() {
    return pivot;
}

public double getStartAngle() {
    return startAngle;
}

public double getMinAngle() {
    return minAngle;
}

public double getMaxAngle() {
    return maxAngle;
}

public double getAngleRange() {
    return angleRange;
}

public double getCoarseStep() {
    return coarseStep;
}

public double getMediumStep() {
    return mediumStep;
}

public double getFineStep() {
    return fineStep;
}

public double getStepSize() {
    return stepSize;
}

public boolean isFinished() {
    return finished;
}

public void finish() {
    this.finished = true;
}
}
