/*
 * Shows a modal option pane for one error whose options are Swing buttons, so clicking one runs
 * its listener instead of closing the pane. The Ignore and Return listeners store a value in the
 * package-visible choice field and dispose the hidden owner frame. Disposing the frame also
 * disposes the pane's dialog and lets show() return. show() then turns the choice into an
 * ErrorAction, schedules ErrorHandler to apply it on the event thread and returns it to the
 * caller. The shared ToolTipManager's delays are changed only while the pane is open.
 */
package com.zensanix.aundine.engine.error;

import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import com.zensanix.aundine.logging.Logger;
import com.zensanix.aundine.logging.LoggerFactory;

public class ErrorDialog {

    /**
     * Owner window of the pane; disposing it is how listeners close the dialog.
     */
    final JFrame frame;
    final Throwable error;
    final ErrorInfo info;
    /**
     * Saved stack-trace file, or null when saving failed; it decides which details button appears.
     */
    final File logFile;
    private final boolean fatal;

    /**
     * Previous ToolTipManager delays, captured by overrideTooltipDelays and put back by
     * restoreTooltipDelays.
     */
    private int initialDelay;
    private int dismissDelay;
    private int reshowDelay;

    /**
     * Written by IgnoreListener and ReturnListener; it stays null when the pane is closed any
     * other way.
     */
    ErrorAction choice;

    final Logger log = LoggerFactory.getLogger(ErrorDialog.class);

    public ErrorDialog(ErrorInfo info, Throwable error, File logFile, boolean fatal) {
        this.info = info;
        this.frame = createFrame();
        this.error = error;
        this.logFile = logFile;
        this.fatal = fatal;
    }

    /**
     * The frame is made visible, undecorated and centred on screen before the pane uses it as
     * parent, and is set not to request focus.
     */
    private JFrame createFrame() {
        JFrame frame = new JFrame(info.getTitle());
        frame.setUndecorated(true);
        frame.setVisible(true);
        frame.setLocationRelativeTo(null);
        frame.setAutoRequestFocus(false);
        return frame;
    }

    public ErrorAction show() {
        overrideTooltipDelays();
        // Blocks until the pane's dialog goes away. Its return value is not used because the
        // options are components; the outcome is read from choice instead.
        JOptionPane.showOptionDialog(frame, info.buildMessage(error), info.getTitle(),
                JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE,
                info.getIcon(), buildButtons().toArray(), null);
        restoreTooltipDelays();
        frame.dispose();
        // choice depend on button
        ErrorAction choice = this.choice != null ? this.choice : ErrorAction.THROW_EXCEPTION;
        // The action runs after this method returns, on the event dispatch thread, so a rethrow
        // happens there and not in the caller of show().
        scheduleFinish(choice);
        return choice;
    }

    /**
     * Order is fixed: website and e-mail only when configured, then Open details if the trace was
     * saved or Show details otherwise, Ignore only for non-fatal errors, and Return always last.
     * Example: a fatal error with no website, no e-mail and a saved file gets only Open details
     * and Return control to host.
     */
    private Collection buildButtons() {
        List list = new ArrayList();
        if (info.getWebsiteUri() != null)
            list.add(createWebsiteButton());
        if (info.getEmail() != null)
            list.add(createEmailButton());
        if (this.logFile != null)
            list.add(createDetailsButton());
        else
            list.add(createShowDetailsButton());
        if (!this.fatal)
            list.add(createIgnoreButton());
        list.add(createReturnButton());
        return list;
    }

    private JButton createWebsiteButton() {
        URI uri = info.getWebsiteUri();
        JButton button = new JButton("Visit website");
        button.setToolTipText(
                "<html>Perhaps this issue has already been fixed.<br>"
                        + "Visit our website (" + uri + ") to check the new version of the plug-in and try it out.<br>"
                        + "Current version is " + info.getPluginName()
                        + ".<html>");
        button.addActionListener(new VisitWebsiteListener(this, uri));
        return button;
    }

    private JButton createEmailButton() {
        JButton button = new JButton("Report via e-mail");
        button.setToolTipText(
                "<html>Help us to become better: report this error with full stack trace via e-mail!<br>"
                        + "We will investigate this issue and will try to fix it in the future releases.<html>");
        button.addActionListener(new EmailListener(this));
        return button;
    }

    private JButton createDetailsButton() {
        JButton button = new JButton("Open details");
        button.setToolTipText("<html>Opens text file with error details.<br>"
                + "You can send it to our e-mail (" + info.getEmail()
                + ")<br>&nbsp;or try to investigate and fix it by your own in cause of system environment's problem<br>"
                + "&nbsp;(such as a shortage of hard disk (or ram) free space or an accidental deletion of plug-in files).</html>");
        button.addActionListener(new OpenDetailsListener(this));
        return button;
    }

    private JButton createShowDetailsButton() {
        JButton button = new JButton("Show details");
        button.addActionListener(new ShowDetailsListener(this));
        return button;
    }

    /**
     * Shows the formatted stack trace in a separate message box with no parent; it is used by Show
     * details and as the fallback of Open details.
     */
    final void showStackTrace() {
        JOptionPane.showMessageDialog(null, info.formatStackTrace(error));
    }

    private JButton createIgnoreButton() {
        JButton button = new JButton("Ignore");
        button.setToolTipText("<html>Plug-in will try to pretend that there was no error, but it may not work properly.<br>"
                + "Press the button on your own risk!<html>");
        button.addActionListener(new IgnoreListener(this));
        return button;
    }

    private JButton createReturnButton() {
        JButton button = new JButton("Return control to host");
        button.setToolTipText("<html>Returns control to host. Save your work before!<br>"
                + "Host may disable plug-in, be shut downed with fatal error or just to ignore the problem. Nobody knows...</html>");
        button.addActionListener(new ReturnListener(this));
        return button;
    }

    /**
     * Applies the chosen action to the error later on the event dispatch thread.
     */
    private void scheduleFinish(final ErrorAction choice) {
        SwingUtilities.invokeLater(new FinishRunnable(this, choice));
    }

    /**
     * Shows tooltips without delays.
     */
    private void overrideTooltipDelays() {
        ToolTipManager manager = ToolTipManager.sharedInstance();
        initialDelay = manager.getInitialDelay();
        dismissDelay = manager.getDismissDelay();
        reshowDelay = manager.getReshowDelay();
        manager.setInitialDelay(0);
        // Integer.MAX_VALUE keeps a tooltip up for as long as the pointer stays on the button.
        manager.setDismissDelay(Integer.MAX_VALUE);
        manager.setReshowDelay(0);
    }

    /**
     * Must run after the pane closes, since ToolTipManager settings apply to the whole
     * application.
     */
    private void restoreTooltipDelays() {
        ToolTipManager manager = ToolTipManager.sharedInstance();
        manager.setInitialDelay(initialDelay);
        manager.setDismissDelay(dismissDelay);
        manager.setReshowDelay(reshowDelay);
    }

    /**
     * Desktop.getDesktop throws UnsupportedOperationException where the platform lacks desktop
     * support; each listener that uses it catches Throwable and falls back.
     */
    public Desktop getDesktop() {
        return Desktop.getDesktop();
    }

    public void copyToClipboard(String string) {
        StringSelection selection = new StringSelection(string);
        // The selection is passed as its own clipboard owner.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
    }
}
