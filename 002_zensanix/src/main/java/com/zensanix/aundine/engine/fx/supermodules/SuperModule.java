package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.engine.fx.modules.AudioModule;

import java.util.Collection;

public interface SuperModule extends AudioModule {
	
	/**
	 * Processor parameters exposed through bindParameter on the slots.
	 */
	Collection<ParameterBinding> superParameters();

}
