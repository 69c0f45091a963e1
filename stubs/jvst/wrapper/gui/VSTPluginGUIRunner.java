package jvst.wrapper.gui;

/**
 * Stand-in for jVSTwRapper's editor runner, which the host hands to an editor's constructor.
 */
public class VSTPluginGUIRunner {
}
