/*
 * Immutable channel count; isStereo is true only for exactly two channels, so a six-channel
 * configuration is not stereo.
 */
package com.zensanix.aundine.engine.system.config;

public class IoConfiguration {
    private final int channels;

    public IoConfiguration(int channels) {
        this.channels = channels;
    }

    public boolean isStereo() {
        return channels == 2;
    }
}
