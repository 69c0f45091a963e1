/*
 * A JLabel drawn as a tooltip below the center of an anchor component and sized to its text each
 * time it paints. setAnchor must be called and the label must have a parent before showAt or a
 * paint, since positioning reads both. Blank text hides it.
 */
package com.zensanix.aundine.ui.tooltip;

import com.zensanix.aundine.builders.GraphicsUtils;
import com.zensanix.aundine.render.ColorScheme;
import com.zensanix.aundine.util.Utils;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Label shown as a tooltip below the anchor component.
 */
public class TooltipLabel extends JLabel {

    private final ColorScheme style;
    private JComponent anchor;

    public TooltipLabel(ColorScheme style) {
        this.style = style;

        setVerticalAlignment(CENTER);
        setHorizontalAlignment(CENTER);

        // Each color from the scheme is applied only when present; otherwise the label keeps its
        // default.
        if (getStyle().getPrimary() != null) {
            setBorder(BorderFactory.createLineBorder(getStyle().getPrimary()));
        }

        if (getStyle().getAccent() != null) {
            setBackground(getStyle().getAccent());
        }

        if (getStyle().getSecondary() != null) {
            setForeground(getStyle().getSecondary());
        }

        setOpaque(true);
        setVisible(false);
        setSize(GraphicsUtils.createDimension(1, 1));
    }

    @Override
    public void paint(Graphics g) {
        FontMetrics render = g.getFontMetrics(getFont());

        // Fits the text with 10 pixels of width and 5 of height as padding, and never goes below 1
        // by 1.
        setSize(
                Math.max(1, render.stringWidth(getText()) + 10),
                Math.max(1, render.getHeight() + 5));


        updatePosition();

        super.paint(g);
    }

    @Override
    public void setText(String text) {
        if (Utils.isBlank(text)) {
            hideTooltip();
        }

        super.setText(text);
    }

    public void showAt(MouseEvent event) {
        if (Utils.isBlank(getText())) {
            hideTooltip();
            return;
        }

        updatePosition();
        setVisible(true);
    }

    private void updatePosition() {
        // x is the anchor's center and y its bottom edge, each pulled in to keep a 5 pixel margin
        // inside the parent: an anchor at x 100 and 40 wide gives 120, but in a parent 200 wide a
        // label 90 wide gets 105.
        setLocation(
                Math.min(anchor.getX() + anchor.getWidth() / 2, getParent().getWidth() - getWidth() - 5),
                Math.min(anchor.getY() + anchor.getHeight(), getParent().getHeight() - getHeight() - 5));
    }

    public void hideTooltip() {
        setVisible(false);
    }

    public void setAnchor(JComponent anchor) {
        this.anchor = anchor;
    }

    protected ColorScheme getStyle() {
        return style;
    }
}
