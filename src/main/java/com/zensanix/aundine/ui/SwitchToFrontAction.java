/*
 * Switch callback for a back-panel button: shows the front panel again and hides the back.
 */
package com.zensanix.aundine.ui;

import com.zensanix.aundine.callbacks.Callback;

class SwitchToFrontAction implements Callback {
	final PanelBuilder owner;

	SwitchToFrontAction(PanelBuilder owner) {
		this.owner = owner;
	}

	public void execute() {
		owner.owner.frontPanel.setVisible(true);
		owner.owner.backPanel.setVisible(false);
	}
}
