/*
 * GUI interface: build it with initialize, and have refreshComponent push a component's value back
 * to its parameters.
 */
package com.zensanix.aundine.ui;

import com.zensanix.aundine.engine.host.ParameterChangeListener;
import com.zensanix.aundine.components.BaseComponent;

public interface PluginGui extends ParameterChangeListener {
	public void initialize();
	
	public abstract void refreshComponent(BaseComponent jComponent);
}
