/*
 * Callback that GlassPaneBuilder.build adds to the show trigger; running it makes the blurred
 * overlay visible.
 */
package com.zensanix.aundine.ui;

import com.zensanix.aundine.callbacks.Callback;
import com.zensanix.aundine.components.BlurOverlayPanel;

class ShowGlassPaneAction implements Callback {
	final GlassPaneBuilder owner;
	final BlurOverlayPanel panel;
	
	ShowGlassPaneAction(GlassPaneBuilder owner, BlurOverlayPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	public void execute() {
		panel.setVisible(true);
	}
}
