package com.zensanix.aundine.model;

import com.zensanix.aundine.handling.Valued;

/**
 * Valued with a typed value; it marks value sources.
 */
public interface ValueSource<T> extends Valued {

    @Override
    T getValue();
}
