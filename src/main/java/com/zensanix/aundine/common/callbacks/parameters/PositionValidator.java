/*
 * Accepts IntValue positions from 1 to max inclusive: with max 8, 1 and 8 pass while 0 and 9 fail
 * with the range message.
 */
package com.zensanix.aundine.common.callbacks.parameters;

import com.zensanix.aundine.model.IntValue;
import com.zensanix.aundine.common.callbacks.parameters.validation.Validator;

class PositionValidator implements Validator {

    final int max;

    PositionValidator(int max) {
        this.max = max;
    }

    public boolean isValid(IntValue value) {
        // The value must unbox to Integer, which holds for IntValue because it boxes an int.
        int pos = (Integer) value.getValue();
        return pos > 0 && pos <= max ? true : false;
    }

    @Override
    public String getMessage() {
        return "Position must be within the range of 1 and " + max + ".";
    }

    @Override
    public boolean isValid(Object input) {
        // Any input other than an IntValue throws ClassCastException instead of returning false.
        return isValid((IntValue) input);
    }
}
