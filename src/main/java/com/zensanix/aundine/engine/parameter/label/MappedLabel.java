/*
 * Formats a double in three overridable steps: evaluate encodes it through the Mapping into a
 * Double Value, transform adjusts the result (it is left unchanged here), and formatValue renders
 * it with the DecimalFormat. Subclasses such as InfinityLabel override the later steps.
 */
package com.zensanix.aundine.engine.parameter.label;

import com.zensanix.aundine.engine.valuedisplay.ValueFormatter;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.parameter.mapping.Mapping;

import java.text.DecimalFormat;

public class MappedLabel implements ValueFormatter{

	private final Mapping mapping;

    private final Value cell = new Value(0.);
	private final DecimalFormat formatter;

	public MappedLabel(Mapping mapping, DecimalFormat formatter){
        this.mapping = mapping;
        this.formatter = formatter;
    }

    public MappedLabel(Mapping mapping){
        this(mapping, new DecimalFormat("#0.00"));
    }

	@Override
	public String format(double value) {
        return formatValue(transform(evaluate(value)));
	}

    /**
     * With LinearMapping over (0, 100), an input of 0.5 becomes 50 and prints as 50.00.
     */
    protected double evaluate(double value){
        mapping.encode(value, cell);
        return (Double)cell.get();
    }

	protected double transform(double value) {
        return value;
    }

	protected String formatValue(double value){
        return formatter.format(value);
    }

}
