/*
 * Handles Open details by asking the desktop to open the saved stack-trace file in its default
 * application. If that fails for any reason, the failure is logged and the stack trace is shown in
 * a message box instead. The error dialog itself stays open.
 */
package com.zensanix.aundine.engine.error;

import java.awt.event.ActionListener;

class OpenDetailsListener implements ActionListener {

    final ErrorDialog owner;

    OpenDetailsListener(ErrorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        try {
            owner.getDesktop().open(owner.logFile);
        } catch (Throwable t) {
            owner.log.error("Some error occurred during opening file with exception:", t);
            owner.showStackTrace();
        }
    }
}
