package com.zensanix.aundine.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Answers the modal dialogs that the code under test shows, as a user would: each showing dialog
 * with the given title is read (message and buttons) and its named button is pressed. A check can
 * run on the event thread just before the press, while the dialog is up.
 */
public final class DialogAnswerer extends Thread {

    private final String title;
    private final String button;
    private final Runnable whileShown;
    private final Set<Window> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    private volatile boolean stopped;

    /** Buttons of the last dialog answered, in their order. */
    public volatile List<String> buttons = List.of();
    /** Message of the last dialog answered. */
    public volatile Object message;
    /** Check failures from whileShown, rethrown by close. */
    private volatile Throwable failure;

    private DialogAnswerer(String title, String button, Runnable whileShown) {
        this.title = title;
        this.button = button;
        this.whileShown = whileShown;
        setDaemon(true);
    }

    public static DialogAnswerer answer(String title, String button) {
        return answer(title, button, () -> { });
    }

    public static DialogAnswerer answer(String title, String button, Runnable whileShown) {
        DialogAnswerer answerer = new DialogAnswerer(title, button, whileShown);
        answerer.start();
        return answerer;
    }

    public int count() {
        return answered.size();
    }

    @Override
    public void run() {
        while (!stopped) {
            try {
                SwingUtilities.invokeAndWait(this::answerShown);
                Thread.sleep(20);
            } catch (Exception e) {
                return;
            }
        }
    }

    private void answerShown() {
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog dialog && dialog.isShowing() && title.equals(dialog.getTitle())
                    && answered.add(dialog)) {
                List<String> texts = new ArrayList<>();
                JButton[] pressed = new JButton[1];
                collect(dialog, texts, pressed);
                buttons = texts;
                try {
                    whileShown.run();
                } catch (Throwable t) {
                    failure = t;
                }
                // Later, so a button that opens another modal dialog does not hold this thread. A
                // missing button closes the dialog, so the test fails instead of hanging.
                SwingUtilities.invokeLater(pressed[0] != null ? pressed[0]::doClick : dialog::dispose);
            }
        }
    }

    private void collect(Component component, List<String> texts, JButton[] pressed) {
        if (component instanceof JOptionPane pane) {
            message = pane.getMessage();
        }
        if (component instanceof JButton b) {
            texts.add(b.getText());
            if (button.equals(b.getText())) {
                pressed[0] = b;
            }
        }
        if (component instanceof Container container) {
            for (Component child : container.getComponents()) {
                collect(child, texts, pressed);
            }
        }
    }

    /** Stops answering; rethrows what the check found. */
    public void close() throws Throwable {
        stopped = true;
        if (failure != null) {
            throw failure;
        }
    }
}
