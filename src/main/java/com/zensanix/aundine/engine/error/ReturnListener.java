/*
 * Handles Return control to host by recording THROW_EXCEPTION as the choice and disposing the
 * owner frame. show() then returns and the error is rethrown.
 */
package com.zensanix.aundine.engine.error;

import java.awt.event.ActionListener;

class ReturnListener implements ActionListener {
    final ErrorDialog owner;

    ReturnListener(ErrorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.choice = ErrorAction.THROW_EXCEPTION;
        owner.frame.dispose();
    }
}
