/*
 * Full-window overlay that, when shown, paints a blurred and darkened snapshot of its root pane
 * with the component's overlay image on top. Showing triggers the capture: setVisible(true) prints
 * the whole JRootPane into an image and runs it through the filter list in insertion order, blur
 * then darken. Mouse input on the overlay goes to a MouseForwarder, which passes events through
 * only to the button taken from the ComponentImages.
 */
package com.zensanix.aundine.components;

import com.zensanix.aundine.render.ComponentImages;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.awt.image.RescaleOp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

public class BlurOverlayPanel extends LayoutPanel {
	  private PressableButton target;
	  
	  private BufferedImage snapshot;
	  
	  private ComponentImages config;
	  
	  private List<BufferedImageOp> filters = new ArrayList<>();

	  public BlurOverlayPanel(ComponentImages images, Container body) {
	    this.config = images;
	    this.target = images.getComponent();
	    MouseForwarder forwarder = new MouseForwarder(this.target, null, this, body);
	    addMouseListener(forwarder);
	    addMouseMotionListener(forwarder);
	    initFilters();
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	  }

	  private void initFilters() {
	    // Nine weights of 0.111 make a 3x3 box blur, so each output pixel is roughly the mean of
	    // itself and its eight neighbours.
	    float[] flatMat = { 0.111F, 0.111F, 0.111F, 0.111F, 0.111F, 0.111F, 0.111F, 0.111F, 0.111F };
	    Kernel gauge = new Kernel(3, 3, flatMat);
	    // EDGE_NO_OP copies the one-pixel border unblurred.
	    ConvolveOp blur = new ConvolveOp(gauge, ConvolveOp.EDGE_NO_OP, null);
	    this.filters.add(blur);
	    // Colour bands are scaled by 0.4 with no offset and alpha by 1, so a red of 200 becomes 80
	    // while transparency is kept.
	    float div = 0.4F;
	    float adj = -0.0F;
	    RescaleOp dark = new RescaleOp(new float[] { div, div, div, 1.0F }, new float[] { adj, adj,
	          adj, 0.0F }, null);
	    this.filters.add(dark);
	  }

	  public void setVisible(boolean vis) {
	    if (vis) {
	      // Capture the window behind the overlay, then blur and darken it
	      Container container = SwingUtilities.getAncestorOfClass(JRootPane.class, this);
	      // Without a root pane ancestor no new snapshot is taken, and the panel paints whatever
	      // snapshot it already holds.
	      if (container != null) {
	        JRootPane jRootPane = (JRootPane)container;
	        // TYPE_INT_ARGB gives four bands to match the four RescaleOp factors.
	        this.snapshot = new BufferedImage(jRootPane.getWidth(), jRootPane.getHeight(), BufferedImage.TYPE_INT_ARGB);

	        Graphics2D g2d = this.snapshot.createGraphics();
	        jRootPane.printAll(g2d);
	        g2d.dispose();

	        for (BufferedImageOp op : this.filters)
	        {
	          // filter with a null destination creates a new image, so each pass replaces the
	          // snapshot reference.
	          this.snapshot = op.filter(this.snapshot, null);
	        }
	      } 
	      repaint();
	    } 
	    super.setVisible(vis);
	  }

	@Override
	protected void paintComponent(Graphics g) {
	    super.paintComponent(g);
	    if (this.snapshot != null) {
	      g.drawImage(this.snapshot, 0, 0, null);
	    }
	    if (this.config.getOverlayImage() != null) {
	      g.drawImage(this.config.getOverlayImage(), 0, 0, null);
	    }
	}
}
