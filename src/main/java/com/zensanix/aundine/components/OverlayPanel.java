/*
 * Panel that draws its LayeredPanel's overlay image at its origin after normal painting.
 */
package com.zensanix.aundine.components;

import java.awt.Graphics;

import javax.swing.JPanel;

class OverlayPanel extends JPanel {

    final LayeredPanel parent;

    OverlayPanel(LayeredPanel parent) {
        super();
        this.parent = parent;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.drawImage(parent.getModel().getOverlayImage(), 0, 0, null);
    }
}
