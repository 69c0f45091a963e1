package com.zensanix.aundine.engine.parameter.label;

import com.zensanix.aundine.core.data.cell.IntCell;
import com.zensanix.aundine.engine.parameter.mapping.BinMapping;

import java.util.HashMap;
import java.util.Map;

public class IndexedLabel implements LabelFormatter{

	private BinMapping mapping;
	private IntCell index = new IntCell(1);
	private Map labels = new HashMap();
	
	public IndexedLabel(BinMapping mapping, String... labels) {
		this.mapping = mapping;
		// Labels are keyed from 1 to match BinMapping bin indices, so the first label names bin 1.
		int counter = 1;
		for(String s:labels) {
			this.labels.put(counter++, s);
		}
	}
	
	@Override
	public String format(double value) {
		mapping.encode(value, index);
		// Gives null for a bin with no label.
		return ((String)labels.get(index.get()));
	}

}
