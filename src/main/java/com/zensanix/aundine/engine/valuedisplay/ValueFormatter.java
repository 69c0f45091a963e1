/*
 * Contract for turning a raw parameter double into display text.
 */
package com.zensanix.aundine.engine.valuedisplay;

public interface ValueFormatter {
    String format(double value);
}
