package com.zensanix.aundine.model;

import com.zensanix.aundine.handling.Mapper;
import com.zensanix.aundine.handling.Valued;

/**
 * Mutable holder for any object, null included.
 */
public class Value implements Valued, Mapper {

    protected Object value;

    public Value(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    public Void setValue(Object value) {
        this.value = value;
        return null;
    }

    @Override
    public String toString() {
        return "Value{" +
                "value=" + value +
                '}';
    }

    @Override
    public Object map(Object input) {
        return setValue(input);
    }
}
