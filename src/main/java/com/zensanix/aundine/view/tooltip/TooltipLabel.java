/*
 * Label used as a tooltip: it starts hidden at 1x1, handleMouse shows it beside its anchor when it
 * has text, and it hides whenever its text turns blank. Each paint resizes it to the current text
 * and repositions it, so setAnchor must be called and the label must have a parent before it is
 * painted or shown.
 */
package com.zensanix.aundine.view.tooltip;

import com.zensanix.aundine.util.Utils;
import com.zensanix.aundine.builders.GraphicsUtils;
import com.zensanix.aundine.view.model.TooltipStyle;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Defines the styling and behavior of the tooltip object
 * which is initially hidden and placed below its anchor component
 * once populated in response to a mouse event
 */
public class TooltipLabel extends JLabel
{
    private final TooltipStyle style;
    private JComponent anchor;

    public TooltipLabel(TooltipStyle style)
    {
        this.style = style;
        setVerticalAlignment(SwingConstants.CENTER);
        setHorizontalAlignment(SwingConstants.CENTER);
        if (getStyle().getBorder() != null)
        {
            setBorder(BorderFactory.createLineBorder(getStyle().getBorder()));
        }
        if (getStyle().getBackground() != null)
        {
            setBackground(getStyle().getBackground());
        }
        if (getStyle().getForeground() != null)
        {
            setForeground(getStyle().getForeground());
        }
        this.setOpaque(true);
        this.setVisible(false);
        setSize(GraphicsUtils.createDimension(1,1));
    }

    @Override
    public void paint(Graphics graphics)
    {
        FontMetrics fm = graphics.getFontMetrics(getFont());
        // Width is the text width plus 10 and height the font height plus 5, each at least 1; a
        // 60-pixel string in a 14-pixel font gives 70x19.
        setSize(Math.max(1, fm.stringWidth(getText()) + 10), Math.max(1, fm.getHeight() + 5));
        placeNearAnchor();

        super.paint(graphics);
    }

    @Override
    public void setText(String text)
    {
        if(Utils.isBlank(text))
        {
            // The blank text is still stored, so later handleMouse calls keep the tooltip hidden
            // until non-blank text arrives.
            hideTooltip();
        }

        super.setText(text);
    }

    public void handleMouse(MouseEvent event)
    {
        if(Utils.isBlank(getText()))
        {
            this.hideTooltip();
            return;
        }

        placeNearAnchor();
        this.setVisible(true);
    }

    private void placeNearAnchor()
    {
        // Puts the left edge at the anchor's horizontal middle and the top at its bottom, pulled
        // back to stay 5 pixels inside the parent; anchor x 380 and width 40, parent 420, label 70
        // gives min(400, 345) = 345.
        this.setLocation(
                Math.min(anchor.getX() + (anchor.getWidth() / 2),
                        getParent().getWidth() - getWidth() - 5),
                Math.min(anchor.getY() + anchor.getHeight(),
                        getParent().getHeight() - getHeight() - 5));
    }

    public void hideTooltip()
    {
        this.setVisible(false);
    }

    public void setAnchor(JComponent anchor)
    {
        this.anchor = anchor;
    }

    protected TooltipStyle getStyle()
    {
        return style;
    }
}
