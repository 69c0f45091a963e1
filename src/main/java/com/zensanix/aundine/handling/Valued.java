/*
 * Contract for anything that gives its current value as a plain Object.
 */
package com.zensanix.aundine.handling;

public interface Valued {

    Object getValue();
}
