/*
 * Runs the plugin editor as a plain Swing window, driven by a NullProcessor and a StubPlugin's
 * parameter bus rather than an audio host. Once the window is built, it shows a message dialog.
 */
package com.zensanix.plugins.theking;

import com.zensanix.aundine.engine.stub.NullProcessor;
import com.zensanix.aundine.engine.stub.StubPlugin;
import com.zensanix.plugins.theking.gui.TheKingPluginGUI;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class Main {
    public static void main(String[] args) {

        final StubPlugin stubPlugin = new StubPlugin();

        TheKingPluginGUI userInterface = new TheKingPluginGUI(new JFrame(), new NullProcessor(), stubPlugin.getIntegrationSystem());
        // Centering comes before build(), because build() ends by calling showFrame.
        userInterface.enableStandalone();
        userInterface.build();
        // showMessageDialog is modal, so main does not return until the dialog is dismissed.
        JOptionPane.showMessageDialog(null, "Congratulations! You found an Easter egg!\n" +
                "But just for a joke, use this software as an audio plug-in and not otherwise! :-)");
    }
}
