package com.zensanix.aundine.ui.tooltip;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zensanix.aundine.render.ColorScheme;

import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * The hide delay after a release is timed off the event thread, by a thread that does not keep the
 * program alive, however many controls have tooltips.
 */
class TooltipMouseHandlerTest {

    @Test
    void hideTimersOfManyHandlersShareOneDaemonThread() {
        ColorScheme colors = new ColorScheme(null, null, null);
        List<TooltipMouseHandler> handlers = List.of(new TooltipMouseHandler(new TooltipLabel(colors)),
                new TooltipMouseHandler(new TooltipLabel(colors)), new TooltipMouseHandler(new TooltipLabel(colors)));
        MouseEvent release = new MouseEvent(new JPanel(), MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1);
        Set<Thread> before = Set.copyOf(Thread.getAllStackTraces().keySet());
        handlers.forEach(handler -> handler.mouseReleased(release));
        Set<Thread> added = new HashSet<>(Thread.getAllStackTraces().keySet());
        added.removeAll(before);
        assertTrue(added.size() <= 1 && added.stream().allMatch(Thread::isDaemon), added.toString());
    }
}
