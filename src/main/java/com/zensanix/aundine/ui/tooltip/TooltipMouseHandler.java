/*
 * Shows a tooltip while the left mouse button is held and hides it 500 ms after release. A press
 * cancels any pending hide and queues ShowTooltipTask on the event thread. A release schedules
 * ScheduleHideTask on a shared daemon thread, and that task later queues HideTask.
 */
package com.zensanix.aundine.ui.tooltip;

import java.awt.event.MouseEvent;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

public class TooltipMouseHandler implements TooltipListener {

    protected final TooltipLabel tooltip;
    // A single daemon thread, shared by all handlers, only times the hide delay.
    private static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1, r -> {
        Thread thread = new Thread(r);
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Holds the most recently scheduled hide so that a following press can cancel it before the
     * tooltip is shown again.
     */
    private ScheduledFuture hideTask;

    public TooltipMouseHandler(TooltipLabel tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            if (hideTask != null) {
                hideTask.cancel(true);
            }

            SwingUtilities.invokeLater(
                    new ShowTooltipTask(this, e));
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            // Each release replaces the stored future with the new one.
            hideTask = scheduler.schedule(new ScheduleHideTask(this), 500L, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }
}
