/*
 * Formats a double as one of two labels by encoding it through a Mapping into a Boolean Value,
 * then picking trueLabel or falseLabel.
 */
package com.zensanix.aundine.engine.parameter.label;

import com.zensanix.aundine.engine.valuedisplay.ValueFormatter;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.parameter.mapping.Mapping;

public class BooleanLabel implements ValueFormatter {
	private final Mapping mapping;
    private final String falseLabel;
    private final String trueLabel;
    private final Value cell;


    public BooleanLabel(Mapping mapping, String falseLabel, String trueLabel){
        this.mapping = mapping;
        this.cell = new Value(false);
        this.falseLabel = falseLabel;
        this.trueLabel = trueLabel;
    }

	@Override
	public String format(double value) {
		// The mapping must write a Boolean, as ThresholdMapping does; with ThresholdMapping(0.5),
		// an input of 0.7 gives trueLabel.
		mapping.encode(value, cell);
        return ((Boolean)cell.get()) ? trueLabel : falseLabel;
	}

}
