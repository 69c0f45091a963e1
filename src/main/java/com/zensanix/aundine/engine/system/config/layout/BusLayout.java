/*
 * Immutable holder of a bus's channel count, read through getChannels.
 */
package com.zensanix.aundine.engine.system.config.layout;

public class BusLayout {
    private final int channels;

    public BusLayout(int channels) {
        this.channels = channels;
    }

    public int getChannels() {
        return channels;
    }
}
