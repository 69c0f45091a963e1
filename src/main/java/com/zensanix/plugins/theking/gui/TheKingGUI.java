/*
 * Connects the plugin's Swing editor to the jVSTwRapper GUI layer. The getPluginGUI override
 * supplies a TheKingPluginGUI built on the given frame and processor, together with the adapter's
 * parameter bus.
 */
package com.zensanix.plugins.theking.gui;

import com.zensanix.aundine.adapters.jVSTwRapper.gui.PluginGUI2VSTGUIAdapter;
import com.zensanix.aundine.engine.plugin.PluginApi;
import com.zensanix.aundine.ui.PluginGui;

import javax.swing.JFrame;

import jvst.wrapper.VSTPluginAdapter;
import jvst.wrapper.gui.VSTPluginGUIRunner;

public class TheKingGUI extends PluginGUI2VSTGUIAdapter {
    public TheKingGUI(VSTPluginGUIRunner vstPluginGUIRunner, VSTPluginAdapter vstPluginAdapter) {
        super(vstPluginGUIRunner, vstPluginAdapter);
    }

    @Override
    protected PluginGui getPluginGUI(JFrame parentFrame, PluginApi processor) {
        return new TheKingPluginGUI(parentFrame, processor, plugin2VSTAdapter.getIntegrationSystem());
    }
}
