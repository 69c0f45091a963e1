/*
 * Value subtype that passes a Boolean straight to the Value constructor.
 */
package com.zensanix.aundine.model;

public class BooleanValue extends Value {


    public BooleanValue(Boolean value) {
        super(value);
    }
}
