/*
 * Switch callback for a front-panel button: hides the front panel and shows the back panel.
 */
package com.zensanix.aundine.ui;

import com.zensanix.aundine.callbacks.Callback;

class SwitchToBackAction implements Callback {
	final PanelBuilder owner;

	SwitchToBackAction(PanelBuilder owner) {
		this.owner = owner;
	}

	public void execute() {
		owner.owner.frontPanel.setVisible(false);
		owner.owner.backPanel.setVisible(true);
	}
}
