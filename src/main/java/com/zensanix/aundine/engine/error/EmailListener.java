/*
 * Opens the system mail client with a mailto link to the configured address, with the error's
 * title as subject and its stack trace as body. If opening fails for any reason, the failure is
 * logged. The address, subject and stack trace are then put on the clipboard one per line, and a
 * message tells the user to write the mail by hand. No choice is recorded, so the error dialog
 * stays open.
 */
package com.zensanix.aundine.engine.error;

import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class EmailListener implements ActionListener {

    final ErrorDialog owner;

    EmailListener(ErrorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        String email = owner.info.getEmail();
        try {
            owner.getDesktop().mail(owner.info.createMailUri(email, owner.error));
        } catch (Throwable t) {
            owner.log.error("Some error occurred during opening e-mail client:", t);
            owner.copyToClipboard(email + "\n" + owner.info.getMailSubject() + "\n" + owner.info.formatStackTrace(owner.error));
            JOptionPane.showMessageDialog(null, "<html>Unable to open e-mail client. Maybe default e-mail client was not specified in the system.<br>"
                    + "Please open your e-mail client manually. Link to our e-mail address(" + email + "), subject and error details is on the clipboard already.</html>");
        }
    }
}
