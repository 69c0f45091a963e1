/*
 * Formats a raw double in three overridable steps. First the mapping writes the input into a
 * reused Value, then convertValue may transform it (here it passes the number through unchanged),
 * and finally DecimalFormat renders it. DecibelFormatter, for example, overrides only the
 * conversion and rendering steps.
 */
package com.zensanix.aundine.engine.valuedisplay;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.mappings.ValueMapping;

import java.text.DecimalFormat;

public class AbstractNumericFormatter implements ValueFormatter {
    private final ValueMapping source;
    /**
     * This scratch Value is overwritten on every format call, so a single instance must not format
     * on two threads at once.
     */
    private final Value value = new Value(0.0);
    private final DecimalFormat decimalFormat;

    public AbstractNumericFormatter(ValueMapping source, DecimalFormat decimalFormat) {
        this.source = source;
        this.decimalFormat = decimalFormat;
    }

    @Override
    public String format(double value) {
        value = readValue(value);
        value = convertValue(value);
        return formatNumber(value);
    }

    protected double readValue(double input) {
        source.writeValue(input, value);
        // The mapping must leave a Double here, or the cast fails.
        return (double) value.getValue();
    }

    protected double convertValue(double inputInLinear) {
        return inputInLinear;
    }

    protected String formatNumber(double number) {
        return decimalFormat.format(number);
    }

}
