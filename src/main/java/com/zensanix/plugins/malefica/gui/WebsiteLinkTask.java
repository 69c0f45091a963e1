package com.zensanix.plugins.malefica.gui;

import com.zensanix.aundine.callbacks.Callback;
import com.zensanix.aundine.builders.GraphicsUtils;

class WebsiteLinkTask implements Callback {

    final MaleficaPanel panel;

    WebsiteLinkTask(MaleficaPanel panel) {
        this.panel = panel;
    }

    @Override
    public void execute() {
        // Opens the same address as the URL button tooltip in MaleficaPanel, so change both
        // together.
        GraphicsUtils.openInBrowser(GraphicsUtils.parseUri("http://www.plugin-vendor.example"));
    }
}
