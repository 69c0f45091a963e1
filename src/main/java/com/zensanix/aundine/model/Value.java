/*
 * Mutable one-slot holder: get and getValue read the stored object, while set and setValue replace
 * it, with null allowed throughout.
 */
package com.zensanix.aundine.model;

import com.zensanix.aundine.handling.Mapper;
import com.zensanix.aundine.handling.Valued;

/**
 * Mutable holder for any object, null included.
 */
public class Value<T> implements Valued, Mapper {

    protected T value;

    public Value(T value) {
        this.value = value;
    }

    public Value() {
    }

    @Override
    public T getValue() {
        return value;
    }

    public Void setValue(T value) {
        this.value = value;
        return null;
    }

    public T get() {
        return getValue();
    }

    public void set(T value) {
        setValue(value);
    }

    @Override
    public String toString() {
        return "Value{" +
                "value=" + value +
                '}';
    }

    @Override
    public Object map(Object input) {
        // The cast is unchecked, so a wrong type surfaces only where the value is later read as T;
        // the result is always null.
        return setValue((T) input);
    }
}
