/*
 * Runs on the scheduler thread when the hide delay ends and passes the actual hiding to the Swing
 * event thread.
 */
package com.zensanix.aundine.ui.tooltip;

import javax.swing.SwingUtilities;

class ScheduleHideTask implements Runnable {

    final TooltipMouseHandler owner;

    ScheduleHideTask(TooltipMouseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SwingUtilities.invokeLater(
                new HideTask(this));
    }
}
