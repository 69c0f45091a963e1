/*
 * Bundles what describes one parameter channel: its index, its ParameterListener, a display label,
 * the Value cell holding its state, and the Mapping between doubles and that cell. All fields are
 * final and set once in the constructor.
 */
package com.zensanix.aundine.engine.parameter;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.fx.manager.ParameterListener;
import com.zensanix.aundine.engine.parameter.mapping.Mapping;

public class ChannelDescriptor {

	private final int index;
	private final ParameterListener parameter;
	private final String label;

	private final Value cell;
	private final Mapping mapping;
	
	public ChannelDescriptor(
			int index,
			ParameterListener parameter,
			String label, 
			Value cell,
			Mapping mapping
			) {
		this.index = index;
		this.parameter = parameter;
		this.label = label;
		this.cell = cell;
		this.mapping = mapping;
	}
	
	public String getLabel() {
		return label;
	}

	public Value getCell() {
		return cell;
	}
	
	public Mapping getMapping() {
		return mapping;
	}


}
