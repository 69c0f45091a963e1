/*
 * Ways an effect can be plugged in: one-in/one-out, two-in/two-out, channel insert, or send.
 */
package com.zensanix.aundine.engine.program;

public enum PlugType {
    PLUG_1_IN_1_OUT,
    PLUG_2_IN_2_OUT,
    PLUG_AS_CHANNEL_INSERT,
    PLUG_PLUG_AS_SEND
}
