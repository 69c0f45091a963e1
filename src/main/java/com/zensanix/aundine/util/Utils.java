/*
 * Static helpers for blank-string checks, clamping a Comparable, turning any Throwable into an
 * unchecked throw, and a shared fixed Vendor.
 */
package com.zensanix.aundine.util;

import com.zensanix.aundine.callbacks.Vendor;

public class Utils {

    private static final Vendor VENDOR =
            new Vendor("19b022bc-6be7-410c-93c9-1d06a783dac6","Acme Audio Works");

    public static boolean isBlank(String value) {
        // Whitespace-only strings count as blank, as does null.
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNotBlank(String value) {
        return !isBlank(value);
    }

    public static Comparable clamp(Comparable value, Comparable min, Comparable max) {
        // The lower bound is checked first: clamp(5, 0, 3) gives 3, clamp(-1, 0, 3) gives 0, and
        // clamp(2, 0, 3) gives 2.
        if (value.compareTo(min) < 0) {
            return min;
        } else if (value.compareTo(max) > 0) {
            return max;
        } else {
            return value;
        }
    }

    public static RuntimeException toRuntime(Throwable exception) {
        // A RuntimeException comes back as the same object; any other Throwable, including an
        // Error, is wrapped.
        return exception instanceof RuntimeException ? (RuntimeException) exception :
                new RuntimeException(exception);
    }

    public static void rethrow(Throwable exception) {
        // Unlike toRuntime, an Error is thrown as is rather than wrapped; only checked throwables
        // are wrapped.
        if (exception instanceof RuntimeException) {
            throw (RuntimeException) exception;
        } else if (exception instanceof Error) {
            throw (Error) exception;
        } else {
            throw new RuntimeException(exception);
        }
    }

    public static Vendor getVendor() {
        // Returns the same Vendor instance on every call.
        return VENDOR;
    }
}
