/*
 * Contract for anything that reports a display name through getName.
 */
package com.zensanix.aundine.handling;

public interface Named {

    String getName();
}
