/*
 * Formats whatever the given Value cell currently holds and ignores the argument passed to format.
 */
package com.zensanix.aundine.engine.parameter.label;

import com.zensanix.aundine.engine.valuedisplay.ValueFormatter;
import com.zensanix.aundine.model.Value;

import java.text.DecimalFormat;

public class CellValueLabel implements ValueFormatter{
	private final Value cell;
	private static final DecimalFormat TWO_DECIMALS = new DecimalFormat("#0.00");


	public CellValueLabel(Value cell){
		this.cell = cell;
	}

	@Override
	public String format(double value) {
		Object out = cell.get();
		if(out instanceof Double) {
			// The DecimalFormat pattern "#0.00" keeps two decimals and at least one integer digit,
			// so 0.5 prints as 0.50.
			return(TWO_DECIMALS.format(out));
		}
		else {
			return out.toString();
		}
	}

}
