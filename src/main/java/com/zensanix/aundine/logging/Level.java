/*
 * Log levels with numeric weights. Logger prints a message when the message level's weight is at
 * most the configured level's weight.
 */
package com.zensanix.aundine.logging;

import com.zensanix.aundine.util.Utils;

public enum Level {

    OFF(0),
    TRACE(100),
    DEBUG(200),
    INFO(300),
    WARN(400),
    ERROR(500),
    FATAL(600),
    ALL(1000);

    private final int value;

    Level(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * A null or blank name gives OFF; other names match case-insensitively, and an unknown name
     * makes valueOf throw IllegalArgumentException.
     */
    public static Level parse(String levelName) {
        if (Utils.isBlank(levelName)) {
            return OFF;
        }
        return valueOf(levelName.toUpperCase());
    }
}
