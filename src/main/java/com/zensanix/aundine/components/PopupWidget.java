/*
 * Hidden, non-opaque component that draws a PositionedImages model's image and overlay and pops up
 * on demand. Its preferred and minimum sizes both come from the model. showAt moves it either to
 * the model's fixed position, read once in the constructor, or beside the pointer.
 */
package com.zensanix.aundine.components;

import com.zensanix.aundine.render.PositionedImages;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class PopupWidget extends JComponent {
	  private final PositionedImages model;
	  
	  private final Point origin;

	  public PopupWidget(PositionedImages model) {
	    this.model = model;
	    this.origin = getModel().getPosition();
	    setOpaque(false);
	    setVisible(false);
	  }

	  public Dimension getPreferredSize() {
	    return getModel().getSize();
	  }

	  public Dimension getMinimumSize() {
	    return getModel().getSize();
	  }

	  protected void paintComponent(Graphics g) {
	    if (getModel().getImage() != null) { g.drawImage(getModel().getImage(), 0, 0, null);
	    }
	    if (getModel().getOverlayImage() != null) {
	      g.drawImage(getModel().getOverlayImage(), 0, 0, null);
	    }
	    super.paintComponent(g);
	  }

	  // Shows at the fixed origin, or next to the mouse when none is set
	  public void showAt(MouseEvent e) {
	    if (this.origin != null) {
	      setBounds(this.origin.x, this.origin.y, getWidth(), getHeight());
	    } else {
	      Point p = SwingUtilities.convertPoint(e.getComponent(), e.getX(), e.getY(), getParent());
	      // The pointer is converted into the parent's space and offset by 10 pixels, so a press
	      // at (30,40) in a component placed at (100,0) within the same parent puts the popup at
	      // (140,50). Width and height are kept, so the size must already be set, for example by
	      // LayoutPanel.addAt.
	      this.setBounds(p.x + 10, p.y + 10, getWidth(), getHeight());
	    } 
	    setVisible(true);
	  }

	  public void dismiss() {
	    setVisible(false);
	  }

	  protected PositionedImages getModel() {
	    return this.model;
	  }
	
}
