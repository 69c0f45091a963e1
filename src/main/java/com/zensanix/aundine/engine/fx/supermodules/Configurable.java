/*
 * Empty marker interface with no methods; ModuleConfigurator implements it.
 */
package com.zensanix.aundine.engine.fx.supermodules;

public interface Configurable {
	
}
