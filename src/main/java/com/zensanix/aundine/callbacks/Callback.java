/*
 * A no-argument action run through execute; parameters keep lists of these as listeners.
 */
package com.zensanix.aundine.callbacks;

public interface Callback {

    void execute();
}
