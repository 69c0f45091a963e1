/*
 * Immutable wrapper around a BusLayout; AudioSystem keeps it and prints it in its toString.
 */
package com.zensanix.aundine.engine.system.config;

import com.zensanix.aundine.engine.system.config.layout.BusLayout;

public class BusConfiguration {
    private final BusLayout layout;

    public BusConfiguration(BusLayout layout) {
        this.layout = layout;
    }

    public BusLayout getLayout() {
        return layout;
    }
}
