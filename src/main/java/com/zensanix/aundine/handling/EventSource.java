/*
 * Lets Callback listeners be registered and gives back all that were registered.
 */
package com.zensanix.aundine.handling;

import com.zensanix.aundine.callbacks.Callback;

import java.util.Collection;

public interface EventSource {

    void addListener(Callback callback);

    Collection getListeners();
}
