/*
 * Shows a mapped linear value in decibels with two decimals; the no-argument constructor uses the
 * factory's exponential curve as its mapping.
 */
package com.zensanix.aundine.engine.valuedisplay;

import com.zensanix.aundine.engine.plugin.ParamFactory;
import com.zensanix.aundine.engine.mappings.ValueMapping;
import com.zensanix.aundine.scaling.MathUtils;

import java.text.DecimalFormat;

public class DecibelFormatter extends AbstractNumericFormatter {

    public DecibelFormatter() {
        super(ParamFactory.createExponentialCurve(), new DecimalFormat("#0.00"));
    }

    public DecibelFormatter(ValueMapping source) {
        super(source, new DecimalFormat("#0.00"));
    }

    @Override
    protected double convertValue(double n) {
        return MathUtils.linearToDb(n);
    }

    @Override
    protected String formatNumber(double n) {
        // Any infinite result, positive or negative, is shown as -Inf instead of DecimalFormat's
        // infinity symbol, while NaN still goes through the formatter.
        if(Double.isInfinite(n)) {
            return "-Inf";
        } else return super.formatNumber(n);
    }
}
