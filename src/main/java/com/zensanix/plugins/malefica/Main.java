/*
 * Standalone entry point. It builds a MaleficaPanel on stub host objects, switches the panel to
 * standalone mode, initializes it, and then shows a message dialog.
 */
package com.zensanix.plugins.malefica;

import com.zensanix.aundine.engine.stub.StubPlugin;
import com.zensanix.aundine.engine.stub.StubProcessor;
import com.zensanix.plugins.malefica.gui.MaleficaPanel;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class Main {

    /**
     * Initializes the plugin and opens up its GUI.
     *
     * @param args command line arguments (ignored)
     */
    public static void main(String[] args) {
        StubPlugin pluginCore = new StubPlugin();
        MaleficaPanel gui = new MaleficaPanel(new JFrame(), new StubProcessor(), pluginCore.createInstance());
        gui.enableStandalone();
        gui.initialize();
        // With a null parent, showMessageDialog is modal and blocks main until dismissed; by then
        // initialize has already shown the panel's frame.
        JOptionPane.showMessageDialog(null, "Congratulations! You found an Easter egg!\nBut just for a joke, use this software as an audio plug-in and not otherwise! :-)");
    }
}
