/*
 * Terminates the whole JVM with status 0 as soon as the window starts closing.
 */
package com.zensanix.aundine.components;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseListener extends WindowAdapter {
    @Override
    public void windowClosing(WindowEvent e) {
        System.exit(0);
    }
}
