/*
 * Image button that tracks hover and press through ButtonState and repaints on each change.
 * Whether the model has a disabled image decides when a left click fires. With one, a press only
 * changes the state and the action runs on release while the pointer is still over the button;
 * without one, the action runs on the press. Firing sets the focused state, then notifies the
 * inherited callback and listeners.
 */
package com.zensanix.aundine.components;

import com.zensanix.aundine.render.StateImages;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

public class PressableButton extends BaseComponent implements MouseListener {
  private ButtonState state = ButtonState.quiet;
  private boolean hover = false;

  public PressableButton(StateImages images) {
    super(images);
    addMouseListener(this);
  }

  protected void paintContent(Graphics g) {
	  BufferedImage displayImage = null;
    // Each state picks one getter of the StateImages model; a null result leaves the component
    // blank.
    switch (this.state) {
      case quiet:
        displayImage = ((StateImages) getModel()).getHoverImage();
        break;

      case focused:
        displayImage = ((StateImages) getModel()).getPressedImage();

        break;
      case pressed:
        displayImage = ((StateImages) getModel()).getDisabledImage();
        break;
    } 
    if (displayImage != null) {
      g.drawImage(displayImage, 0, 0, null);
    }
  }

  private void setState(ButtonState state) {
    this.state = state;
    repaint();
  }

  public void mouseClicked(MouseEvent e) {}

  public void mousePressed(MouseEvent e) {
    if (!SwingUtilities.isLeftMouseButton(e))
      return;  
    if (((StateImages) getModel()).getDisabledImage() != null) {
      setState(ButtonState.pressed);
    } else {
      activate();
    } 
  }

  public void mouseReleased(MouseEvent e) {
    if (!SwingUtilities.isLeftMouseButton(e))
      return;  
    // hover is set by mouseEntered and cleared by mouseExited, so releasing after dragging off the
    // button returns it to quiet without firing.
    if (this.hover && ((StateImages) getModel()).getDisabledImage() != null) {
      activate();
    } else {
      setState(ButtonState.quiet);
    } 
  }

  public void mouseEntered(MouseEvent e) {
    this.hover = true;
    setState(ButtonState.focused);
  }

  public void mouseExited(MouseEvent e) {
    this.hover = false;
    setState(ButtonState.quiet);
  }

  private void activate() {
    setState(ButtonState.focused);
    notifyCallback();
    notifyListeners();
  }
}
