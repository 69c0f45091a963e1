/*
 * Renders the raw double directly, with at least one integer digit and two decimals in the default
 * locale; for example, 0.5 becomes 0.50.
 */
package com.zensanix.aundine.engine.valuedisplay;

import java.text.DecimalFormat;

public class DecimalFormatter implements ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("#0.00");

    @Override
    public String format(double value) {
        return format.format(value);
    }
}
