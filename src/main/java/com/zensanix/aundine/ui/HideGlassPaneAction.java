/*
 * Callback that GlassPaneBuilder.build adds to the hide trigger; running it makes the overlay
 * invisible again.
 */
package com.zensanix.aundine.ui;

import com.zensanix.aundine.callbacks.Callback;
import com.zensanix.aundine.components.BlurOverlayPanel;

class HideGlassPaneAction implements Callback {
	final GlassPaneBuilder owner;
	final BlurOverlayPanel panel;
	
	HideGlassPaneAction(GlassPaneBuilder owner, BlurOverlayPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	public void execute() {
		panel.setVisible(false);
	}
}
