/*
 * The two outcomes an error can end in: dropping it, or rethrowing it through ErrorHandler.
 */
package com.zensanix.aundine.engine.error;

public enum ErrorAction {
    IGNORE,
    THROW_EXCEPTION
}
