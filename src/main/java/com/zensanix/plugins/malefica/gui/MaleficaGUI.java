package com.zensanix.plugins.malefica.gui;

import com.zensanix.aundine.adapters.jVSTwRapper.gui.PluginGUI2VSTGUIAdapter;
import com.zensanix.aundine.engine.plugin.PluginApi;
import com.zensanix.aundine.ui.BasePluginPanel;

import javax.swing.JFrame;

import jvst.wrapper.VSTPluginAdapter;
import jvst.wrapper.gui.VSTPluginGUIRunner;

public class MaleficaGUI extends PluginGUI2VSTGUIAdapter {

    public MaleficaGUI(VSTPluginGUIRunner vstPluginGUIRunner, VSTPluginAdapter vstPluginAdapter) {
        super(vstPluginGUIRunner, vstPluginAdapter);
    }

    /**
     * Creates the plugin GUI panel.
     *
     * @param hostFrame parent frame
     * @param core      plugin core the GUI is created for
     * @return new Malefica panel
     **/
    @Override
    protected BasePluginPanel getPluginGUI(JFrame hostFrame, PluginApi core) {
        return new MaleficaPanel(hostFrame, core, plugin2VSTAdapter.getIntegrationSystem());
    }


}
