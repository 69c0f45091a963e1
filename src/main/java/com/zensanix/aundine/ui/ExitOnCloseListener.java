/*
 * Window listener that ends the whole JVM with status 0 once the window is closing; FrameBase adds
 * it only in standalone mode.
 */
package com.zensanix.aundine.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExitOnCloseListener extends WindowAdapter {
	final FrameBase owner;

	ExitOnCloseListener(FrameBase owner) {
		this.owner = owner;
	}

	public void windowClosing(WindowEvent e) {
		System.exit(0);
	}
}
