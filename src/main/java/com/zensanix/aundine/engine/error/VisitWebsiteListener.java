/*
 * Opens the configured website in the default browser. On any failure it logs the problem, copies
 * the link to the clipboard and tells the user to open it by hand. The error dialog stays open and
 * no choice is recorded.
 */
package com.zensanix.aundine.engine.error;

import java.awt.event.ActionListener;
import java.net.URI;

import javax.swing.JOptionPane;

class VisitWebsiteListener implements ActionListener {

    final URI uri;

    final ErrorDialog owner;

    VisitWebsiteListener(ErrorDialog owner, URI uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        try {
            owner.getDesktop().browse(uri);
        } catch (Throwable t) {
            owner.log.error("Some error occurred during visiting website:", t);
            owner.copyToClipboard(uri.toString());
            JOptionPane.showMessageDialog(null, "<html>Unable to open browser. Maybe default browser was not specified in the system.<br>"
                    + "Please visit our website in browser manually. Link to " + uri + " is on the clipboard already.</html>");
        }
    }
}
