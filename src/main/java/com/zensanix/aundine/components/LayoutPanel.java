/*
 * Panel helper that sets a child's bounds to its preferred size at a given point, adds the child,
 * and returns it.
 */
package com.zensanix.aundine.components;

import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class LayoutPanel extends JPanel {
	  public JComponent addAt(JComponent c, Point position) {
	    c.setBounds(position.x, position.y, (int)c.getPreferredSize().getWidth(), (int)c.getPreferredSize().getHeight());        
	    add(c);

	    return c;
	  }
	}
