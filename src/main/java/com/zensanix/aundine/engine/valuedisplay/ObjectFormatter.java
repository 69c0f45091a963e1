/*
 * Displays a fixed Value and ignores the double passed to format: a Double is shown with two
 * decimals, and any other object is shown through toString.
 */
package com.zensanix.aundine.engine.valuedisplay;

import com.zensanix.aundine.model.Value;

import java.text.DecimalFormat;

public class ObjectFormatter implements ValueFormatter {
    private Value value;
    DecimalFormat format = new DecimalFormat("#0.00");

    public ObjectFormatter(Value value) {
        this.value = value;
    }

    @Override
    public String format(double v) {
        Object o = value.getValue();
        if(o instanceof Double) {
            double dbv = (double) o;
            return format.format(dbv);
        } else {
            // If the held value is null, instanceof is false and this call throws
            // NullPointerException.
            return o.toString();
        }
    }
}
