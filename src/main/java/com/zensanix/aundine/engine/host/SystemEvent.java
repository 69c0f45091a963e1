/*
 * Host events telling listeners that the sample rate or the block size has changed.
 */
package com.zensanix.aundine.engine.host;

public enum SystemEvent {
    SAMPLE_RATE_CHANGED,
    BLOCK_SIZE_CHANGED
}
