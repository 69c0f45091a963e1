/*
 * Immutable holder for a single int, with no accessor.
 */
package com.zensanix.aundine.engine.system.config.value;

public class IntValue {
    private final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
