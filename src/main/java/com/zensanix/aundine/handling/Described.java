/*
 * Contract for anything that supplies a PluginDescriptor through descriptor().
 */
package com.zensanix.aundine.handling;

import com.zensanix.aundine.callbacks.PluginDescriptor;

public interface Described {

    PluginDescriptor descriptor();
}
