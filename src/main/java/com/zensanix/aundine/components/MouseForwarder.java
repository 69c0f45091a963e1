/*
 * Mouse listener installed on a BlurOverlayPanel that re-dispatches the overlay's events to one
 * target component lying beneath it. Every event type funnels into forwardEvent, which maps the
 * point into body coordinates and finds the deepest component there. Only when that component is
 * the target does it build a copy of the event in the target's coordinates. Releases also repaint
 * the overlay.
 */
package com.zensanix.aundine.components;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

class MouseForwarder extends MouseInputAdapter {
	private Component target;
	  
	private JMenuBar menu;
	  
	private BlurOverlayPanel source;
	  
	private Container body;

	  public MouseForwarder(Component target, JMenuBar menu, BlurOverlayPanel source, Container body) {
	    this.target = target;
	    this.menu = menu;
	    this.source = source;
	    this.body = body;
	  }

	  public void mouseMoved(MouseEvent e) {
	    forwardEvent(e, false);
	  }
	  
	  public void mouseDragged(MouseEvent e) {
	    forwardEvent(e, false);
	  }
	  
	  public void mouseClicked(MouseEvent e) {
	    forwardEvent(e, false);
	  }
	  
	  public void mouseEntered(MouseEvent e) {
	    forwardEvent(e, false);
	  }
	  
	  public void mouseExited(MouseEvent e) {
	    forwardEvent(e, false);
	  }
	  
	  public void mousePressed(MouseEvent e) {
	    forwardEvent(e, false);
	  }
	  
	  public void mouseReleased(MouseEvent e) {
	    forwardEvent(e, true);
	  }
	  
	  // Passes an event caught by the overlay on to the target when it lies beneath the pointer
	  private void forwardEvent(MouseEvent e, boolean update) {
	    Point screenPoint = e.getPoint();
	    Container contentPane = this.body;
	    // Converting to body coordinates lets getDeepestComponentAt test the point against the
	    // body's own children; a point above the body's top edge dispatches nothing.
	    screenPoint = SwingUtilities.convertPoint(this.source, screenPoint, this.body);
	    if (screenPoint.y < 0) {
	      if (this.menu != null && screenPoint.y + this.menu.getHeight() >= 0);
	    } else {
	      Component t = SwingUtilities.getDeepestComponentAt(contentPane, screenPoint.x, screenPoint.y);
	      if (t != null && t.equals(this.target)) {
	        // A fresh event is built because a MouseEvent carries its own source and coordinates.
	        // For example, overlay point (50,60), with the target's origin at (40,20) relative to
	        // the overlay, arrives at the target as (10,40).
	        Point converted = SwingUtilities.convertPoint(this.source, e.getPoint(), t);
	        t.dispatchEvent(new MouseEvent(t, e.getID(), e.getWhen(), e.getModifiers(),
	              converted.x, converted.y, e.getClickCount(), e.isPopupTrigger()));
	      } 
	    } 
	    if (update) {
	      this.source.repaint();
	    }
	  }
	
}
