/*
 * Turns a double in [0, 1] into a text label. A BinMapping picks a bin number, and the labels,
 * keyed from 1 in the order given, supply the text.
 */
package com.zensanix.aundine.engine.parameter.label;

import com.zensanix.aundine.engine.valuedisplay.ValueFormatter;
import com.zensanix.aundine.model.IntValue;
import com.zensanix.aundine.engine.parameter.mapping.BinMapping;

import java.util.HashMap;
import java.util.Map;

public class IndexedLabel implements ValueFormatter{

	private BinMapping mapping;
	private IntValue index = new IntValue(1);
	private Map labels = new HashMap();
	
	public IndexedLabel(BinMapping mapping, String... labels) {
		this.mapping = mapping;
		int counter = 1;
		for(String s:labels) {
			this.labels.put(counter++, s);
		}
	}
	
	@Override
	public String format(double value) {
		mapping.encode(value, index);
		// With BinMapping(3) and labels a, b, c, an input of 0.5 falls in bin 2 and gives b.
		return ((String)labels.get(index.get()));
	}

}
