/*
 * Shows the handler's tooltip for a captured mouse event; a left press queues it on the Swing
 * event thread.
 */
package com.zensanix.aundine.ui.tooltip;

import java.awt.event.MouseEvent;

class ShowTooltipTask implements Runnable {

    final MouseEvent event;
    final TooltipMouseHandler owner;

    ShowTooltipTask(TooltipMouseHandler owner, MouseEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        owner.tooltip.showAt(event);
    }
}
