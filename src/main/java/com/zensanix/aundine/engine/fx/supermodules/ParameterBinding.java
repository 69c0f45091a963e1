/*
 * Holds the name a processor parameter is exposed under on the super module, that parameter, and
 * the processor as its listener; ChannelParameterSlot adds these to the module's bindings.
 */
package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.common.callbacks.parameters.Parameter;
import com.zensanix.aundine.engine.fx.manager.ParameterListener;

public class ParameterBinding {

	private String name;
	private Parameter parameter;
	private ParameterListener target;
	
	public ParameterBinding(String name, Parameter parameter, ParameterListener target) {
		this.name = name;
		this.parameter = parameter;
		this.target = target;
	}

	public String getName() {
		return name;
	}

	public Parameter getParameter() {
		return parameter;
	}	

	public ParameterListener getTarget() {
		return target;
	}	
	
}
