/*
 * Value subtype that passes an int, boxed, to the Value constructor.
 */
package com.zensanix.aundine.model;

public class IntValue extends Value {

    public IntValue(int value) {
        super(value);
    }
}
