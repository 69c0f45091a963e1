package com.zensanix.aundine.view;

/**
 * Handler of a ScenePanel. 001 ui.PluginGui plays this part for BaseComponent, which a ScenePanel
 * is not.
 */
public interface PluginView
{
    void updateComponent(ScenePanel component);
}
