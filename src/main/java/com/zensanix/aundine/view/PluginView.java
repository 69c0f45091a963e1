package com.zensanix.aundine.view;

/**
 * Handler of a ScenePanel; fireHandler() passes it the component on the Swing EDT.
 */
public interface PluginView
{
    void updateComponent(ScenePanel component);
}
