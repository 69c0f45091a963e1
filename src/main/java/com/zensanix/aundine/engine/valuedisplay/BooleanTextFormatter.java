/*
 * Turns a raw double into one of two labels: the mapping writes a Boolean into a reused Value, and
 * the matching text is returned.
 */
package com.zensanix.aundine.engine.valuedisplay;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.mappings.ValueMapping;

public class BooleanTextFormatter implements ValueFormatter {
    private final ValueMapping mapping;
    private final String falseText;
    private final String trueText;
    /**
     * This scratch value starts as false and is overwritten on each format call.
     */
    private final Value value = new Value(false);

    public BooleanTextFormatter(ValueMapping mapping, String falseText, String trueText) {
        this.mapping = mapping;
        this.falseText = falseText;
        this.trueText = trueText;
    }

    @Override
    public String format(double value) {
        mapping.writeValue(value, this.value);
        // The mapping must leave a Boolean here; a null would throw when it is unboxed.
        boolean b = (boolean) this.value.getValue();
        if(b) {
            return trueText;
        } else {
            return falseText;
        }
    }
}
