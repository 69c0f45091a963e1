package com.zensanix.aundine.ui.tooltip;

import java.awt.event.MouseEvent;

/**
 * For tooltips with fixed text: shows the tooltip while the pointer is over the component and
 * hides it on exit or press.
 */
public class CustomTooltipMouseHandler extends TooltipMouseHandler {

    public CustomTooltipMouseHandler(TooltipLabel tooltip) {
        super(tooltip);
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        tooltip.showAt(e);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        tooltip.hideTooltip();
    }

    @Override
    public void mousePressed(MouseEvent e) {
        tooltip.hideTooltip();
    }
}
