/*
 * Rotary control that keeps an angle between the model's minimum and maximum and mirrors it into
 * the component's value through a LinearMapping. The constructor pre-renders every frame into a
 * map, either taking sprite-sheet frames or rotating the front image about the pivot and blending
 * the back image onto it. paintContent then only looks up the frame for the current angle.
 * Dragging, Alt plus the mouse wheel, and double-clicking all go through setAngle, which clamps,
 * repaints and notifies.
 */
package com.zensanix.aundine.components;

import com.zensanix.aundine.common.callbacks.tuple.Pair;
import com.zensanix.aundine.engine.mappings.LinearMapping;
import com.zensanix.aundine.engine.mappings.ValueMapping;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.pixels.blend.ImageBlender;
import com.zensanix.aundine.render.RotationImages;
import com.zensanix.aundine.scaling.MathUtils;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

public class RotaryKnob extends ValueComponent implements MouseListener, MouseMotionListener, MouseWheelListener {
  /**
   * Square of the model's frame count, compared with the squared pointer distance from the pivot
   * so that hit tests need no square root.
   */
  private final int radiusSquared;
  private double angle;
  private boolean dragging = false;
  private boolean ctrlHeld = false;
  private int dragStartX = 0;
  private int dragStartY = 0;
  private double dragStartAngle = 0.0D;
  private final Map frames = new HashMap<>();
  private final double frameCount;
  private final ValueMapping mapping;
  
  public RotaryKnob(RotationImages images) {
	super(images, new Value(0.0d));
    radiusSquared = ((RotationImages) getModel()).getFrameCount() * ((RotationImages) getModel()).getFrameCount();
    angle = ((RotationImages) getModel()).getStartAngle();
    // The mapping runs from the minimum to the maximum angle and targets invertedRange when the
    // model is finished, otherwise unitRange.
    mapping = new LinearMapping(Pair.of(((RotationImages) getModel()).getMinAngle(), images.getMaxAngle()), ((RotationImages) getModel()).isFinished() ? LinearMapping.invertedRange : LinearMapping.unitRange);
    // An angle range of 4.5 gives 270.0, and the loop below makes the smallest whole number of
    // frames not below this value.
    frameCount = ((RotationImages) getModel()).getAngleRange() * 60.0D;
    // Pre-render 60 rotated frames per unit of angle
    AffineTransform rotation = new AffineTransform();
    for (int index = 0; index < frameCount; index++) {
      // A sprite sheet already holds the turned frames.
      if (((RotationImages) getModel()).getFrameHeight() > 0) {
        // The fraction index/(frameCount - 1) runs from 0 on the first frame to 1 on the last when
        // frameCount is whole.
        frames.put(Integer.valueOf(index), ((RotationImages) getModel()).getFrame(index / (frameCount - 1.0D)));
        continue;
      }
      // Frame angles step evenly up from the minimum: with minimum 0, range 4.5 and 270 frames,
      // frame 269 sits at 4.5.
      rotation.setToRotation(((RotationImages) getModel()).getMinAngle() + (index * ((RotationImages) getModel()).getAngleRange() / (frameCount - 1.0D)), ((RotationImages) getModel()).getPivot().getX(), ((RotationImages) getModel()).getPivot().getY());
      AffineTransformOp op = new AffineTransformOp(rotation, AffineTransformOp.TYPE_BICUBIC);
      BufferedImage turned = op.filter(((RotationImages) getModel()).getFrontImage(), null);
      if (((RotationImages) getModel()).getBackImage() != null)
        ImageBlender.blend(turned, ((RotationImages) getModel()).getBackImage(), 1.0D);  
      frames.put(Integer.valueOf(index), turned);
    } 
    addMouseListener(this);
    addMouseMotionListener(this);
    addMouseWheelListener(this);
  }

  protected void paintContent(Graphics g) {
    // The index is (angle - minimum) × 60, truncated and capped at the last frame, so an angle 1.0
    // above the minimum draws frame 60.
    g.drawImage((Image)frames.get(Integer.valueOf(Math.min(frames.size() - 1, (int)((angle - ((RotationImages) getModel()).getMinAngle()) * 60.0D)))), 0, 0, null);
  }

  public void mouseClicked(MouseEvent e) {
    if (!SwingUtilities.isLeftMouseButton(e))
      return;  
    int clicks = e.getClickCount();
    if (clicks == 2 && isWithinRadius(e.getX(), e.getY()))
      setAngle(((RotationImages) getModel()).getStartAngle()); 
  }

  public void mouseEntered(MouseEvent e) {}

  public void mouseExited(MouseEvent e) {}

  public void mousePressed(MouseEvent e) {
    if (!SwingUtilities.isLeftMouseButton(e))
      return;  
    if (isWithinRadius(e.getX(), e.getY())) {
      dragging = true;
      startDrag(e);
    } 
  }

  private void startDrag(MouseEvent e) {
    ctrlHeld = e.isControlDown();
    dragStartX = e.getX();
    dragStartY = e.getY();
    dragStartAngle = angle;
  }

  public void mouseReleased(MouseEvent e) {
    if (!SwingUtilities.isLeftMouseButton(e))
      return;  
    dragging = false;
  }

  public void mouseMoved(MouseEvent e) {}

  public void mouseDragged(MouseEvent e) {
    if (!dragging)
      return;  
    // Toggling Ctrl mid-drag restarts the drag from the current point and angle, so switching
    // between the fine and coarse step does not make the angle jump.
    if (e.isControlDown() != ctrlHeld)
      startDrag(e); 
    // Moving right or up turns the knob up: 10 pixels right and 5 up gives dx = 10 - (-5) = 15
    // steps.
    int dx = e.getX() - dragStartX - (e.getY() - dragStartY);
    setAngle(dragStartAngle + dx * (e.isControlDown() ? ((RotationImages) getModel()).getFineStep() : ((RotationImages) getModel()).getCoarseStep()));
  }

  private void setAngle(double angle) {
    applyAngle(angle, true);
  }

  private void applyAngle(double angle, boolean notifyCb) {
    double newAngle;
    if (angle < ((RotationImages) getModel()).getMinAngle()) {
      newAngle = ((RotationImages) getModel()).getMinAngle();
    } else if (angle > ((RotationImages) getModel()).getMaxAngle()) {
      newAngle = ((RotationImages) getModel()).getMaxAngle();
    } else {
      newAngle = MathUtils.wrapAngle(angle);
    } 
    // An equal angle, including a clamped value already at the limit, ends here without a repaint
    // or notifications.
    if (this.angle == newAngle)
      return;  
    this.angle = newAngle;
    repaint();
    // pullValue passes false, so values read from the model reach the listeners once, through
    // setValue, but not the callback.
    if (notifyCb) {
      notifyCallback(); 
      notifyListeners();
    }
  }

  public void mouseWheelMoved(MouseWheelEvent e) {
    if (!e.isAltDown() || !isWithinRadius(e.getX(), e.getY()))
      return;  
    // Each wheel notch moves the angle by the step size with Ctrl held, otherwise by the medium
    // step; the sign of getWheelRotation sets the direction.
    setAngle(this.angle + (e
      .getWheelRotation() * (e
      .isControlDown() ? ((RotationImages) getModel()).getStepSize() : ((RotationImages) getModel()).getMediumStep())));
  }

  private boolean isWithinRadius(double x, double y) {
    double totalDiff = Math.pow(x - ((RotationImages) getModel()).getPivot().getX(), 2.0D) + Math.pow(y - ((RotationImages) getModel()).getPivot().getY(), 2.0D);
    return (totalDiff <= radiusSquared);
  }

  protected void pushValue() {
    mapping.writeValue(angle, model2);
  }

  protected void pullValue() {
    applyAngle(mapping.readValue(model2), false);
  }

}
