/*
 * Handles the Ignore button by recording IGNORE as the dialog's choice and disposing its owner
 * frame. That closes the pane, so show() returns IGNORE.
 */
package com.zensanix.aundine.engine.error;

import java.awt.event.ActionListener;

class IgnoreListener implements ActionListener {

    final ErrorDialog owner;

    IgnoreListener(ErrorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.choice = ErrorAction.IGNORE;
        owner.frame.dispose();
    }
}
