/*
 * Hides the handler's tooltip; ScheduleHideTask posts it to the Swing event thread.
 */
package com.zensanix.aundine.ui.tooltip;

class HideTask implements Runnable {

    final ScheduleHideTask owner;

    HideTask(ScheduleHideTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.tooltip.hideTooltip();
    }
}
