/*
 * Mirrors bypass switch component 5 onto the front panel: value 1 sets the panel toggled, and any
 * other value clears it.
 */
package com.zensanix.plugins.malefica.gui;

import com.zensanix.aundine.callbacks.Callback;
import com.zensanix.aundine.components.ValueComponent;

class BypassSwitchTask implements Callback {

    final MaleficaPanel panel;

    BypassSwitchTask(MaleficaPanel panel) {
        this.panel = panel;
    }

    @Override
    public void execute() {
        int bypassValue = (Integer) ((ValueComponent) panel.components.get(5)).fetchModel().getValue();
        panel.getFrontPanel().setToggled(bypassValue == 1);
    }
}
