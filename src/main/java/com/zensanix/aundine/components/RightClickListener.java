/*
 * Shows a PopupWidget while the right mouse button is held. A right press places and shows it at
 * the event, and a right release hides it; other buttons and events do nothing.
 */
package com.zensanix.aundine.components;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;

public class RightClickListener implements MouseListener {
  private final PopupWidget menu;

  public RightClickListener(PopupWidget menu) {
    this.menu = menu;
  }

  public void mouseClicked(MouseEvent e) {}
  
  public void mousePressed(MouseEvent e) {
    if (SwingUtilities.isRightMouseButton(e)) {
      menu.showAt(e);
    }
  }
  
  public void mouseReleased(MouseEvent e) {
    if (SwingUtilities.isRightMouseButton(e)) {
      menu.dismiss();
    }
  }
  
  public void mouseEntered(MouseEvent e) {}
  
  public void mouseExited(MouseEvent e) {}
}
