/*
 * Applies an ErrorAction to an error: IGNORE returns quietly and THROW_EXCEPTION hands the error
 * to Utils.rethrow. Any other value, including null, raises IllegalArgumentException. getInstance
 * builds a new, stateless instance on every call.
 */
package com.zensanix.aundine.engine.error;

import com.zensanix.aundine.util.Utils;

public class ErrorHandler {

    private ErrorHandler() {
    }

    public static ErrorHandler getInstance() {
        return new ErrorHandler();
    }

    public void handle(Throwable e, ErrorAction action) {
        if (ErrorAction.IGNORE.equals(action))
            return;
        if (ErrorAction.THROW_EXCEPTION.equals(action)) {
            Utils.rethrow(e);
        } else {
            throw new IllegalArgumentException("Unknown action.");
        }
    }
}
