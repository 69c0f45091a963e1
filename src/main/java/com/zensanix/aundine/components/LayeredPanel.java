/*
 * Fixed-size panel that paints a background image and stacks child components by layer number in a
 * JLayeredPane, with all sizes taken from a SizedImages model. Children added through add or
 * addComponent go into that pane, not into the panel itself. When the model has an overlay image,
 * an OverlayPanel at layer 1500 paints it above lower layers. updateBackground switches between
 * the model's main and middle images.
 */
package com.zensanix.aundine.components;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

import com.zensanix.aundine.builders.GraphicsUtils;
import com.zensanix.aundine.render.SizedImages;

public class LayeredPanel extends JPanel {

    private SizedImages model;
    private BufferedImage background;
    private JLayeredPane layers;

    public LayeredPanel(SizedImages model) {
        this.model = model;
        layers = new JLayeredPane();
        layers.setSize(getModel().getSize());
        layers.setOpaque(false);
        // addImpl is used because the overridden add would route the pane into itself; index -1
        // appends it.
        addImpl(layers, null, -1);

        background = model.getImage();
        setupLayout();
    }

    private void setupLayout() {
        setLayout(null);
        // With a null layout, the bounds come from the model size, and the overlay below copies
        // this size.
        setBounds(0, 0, (int) getPreferredSize().getWidth(), (int) getPreferredSize().getHeight());
        if (getModel().getOverlayImage() != null) {
            JPanel overlay = new OverlayPanel(this);
            overlay.setLayout(null);
            overlay.setSize(getSize());
            overlay.setVisible(true);
            overlay.setOpaque(false);
            // Layer 1500 sits above every child added at a lower layer, and the overlay is
            // non-opaque so those children show through where the overlay image is transparent.
            addComponent(overlay, GraphicsUtils.createPoint(0, 0), 1500);
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (background != null) {
            g.drawImage(background, 0, 0, null);
        }
    }

    @Override
    public Dimension getMinimumSize() {
        return getModel().getSize();
    }

    @Override
    public Dimension getMaximumSize() {
        return getModel().getSize();
    }

    @Override
    public Dimension getPreferredSize() {
        return getModel().getSize();
    }

    @Override
    public Component add(Component comp) {
        return this.add(comp, 0);
    }

    public JComponent addComponent(JComponent comp, Point pos) {
        return addComponent(comp, pos, 0);
    }

    /**
     * Overrides Container.add(Component, int): here the int is a JLayeredPane layer, not a child
     * index, and the component's bounds are left unchanged, unlike in addComponent.
     */
    @Override
    public Component add(Component comp, int layer) {
        layers.add(comp);
        layers.setLayer(comp, layer);
        return comp;
    }

    public JComponent addComponent(JComponent comp, Point pos, int layer) {
        // Places the component at pos with its preferred size, because the layered pane lays
        // nothing out by itself.
        comp.setBounds(pos.x, pos.y, (int) comp.getPreferredSize().getWidth(), (int) comp.getPreferredSize().getHeight());
        layers.add(comp);
        layers.setLayer(comp, layer);
        return comp;
    }

    public void updateBackground(boolean showMiddle) {
        // true shows the middle image if the model has one and the main image otherwise; false
        // always shows the main image.
        if (showMiddle) {
            if (getModel().getMiddleImage() != null) {
                background = getModel().getMiddleImage();
                repaint();
            } else {
                background = getModel().getImage();
            }
            repaint();
        } else {
            background = getModel().getImage();
            repaint();
        }
    }

    public void setToggled(boolean toggled) {
        updateBackground(toggled);
    }

    protected SizedImages getModel() {
        return model;
    }
}
