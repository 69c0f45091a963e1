/*
 * Handles Show details by showing the stack trace in a message box; no choice is recorded, so the
 * error dialog stays open.
 */
package com.zensanix.aundine.engine.error;

import java.awt.event.ActionListener;

class ShowDetailsListener implements ActionListener {

    final ErrorDialog owner;

    ShowDetailsListener(ErrorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.showStackTrace();
    }
}
