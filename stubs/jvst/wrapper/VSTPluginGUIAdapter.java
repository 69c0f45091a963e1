package jvst.wrapper;

import javax.swing.JFrame;

import jvst.wrapper.gui.VSTPluginGUIRunner;

/**
 * Stand-in for jVSTwRapper's editor base class: the editor is a JFrame that the host opens for a
 * plug-in and closes through destroy.
 */
public abstract class VSTPluginGUIAdapter extends JFrame {

    public static final boolean RUNNING_MAC_X = System.getProperty("os.name", "").toLowerCase().startsWith("mac");

    public VSTPluginGUIAdapter(VSTPluginGUIRunner runner, VSTPluginAdapter plugin) {
    }

    public void destroy() {
        dispose();
    }
}
