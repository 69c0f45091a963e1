/*
 * Base for plugin panels that keeps GUI components and plugin parameters in step. The constructor
 * indexes the plugin's parameters by code. ParameterBinder later fills two maps with
 * ComponentBundle lists, one keyed by component and one keyed by parameter. changedParameter uses
 * the parameter map to push a new value into every bound component. refreshComponent uses the
 * component map to read a component's value back and send it to the host bus, or to the plugin
 * when there is no bus.
 */
package com.zensanix.aundine.ui;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.host.ParameterBus;
import com.zensanix.aundine.engine.host.ParameterListener;
import com.zensanix.aundine.engine.plugin.PluginApi;
import com.zensanix.aundine.engine.parameters.PluginParameter;
import com.zensanix.aundine.engine.mappings.LinearMapping;
import com.zensanix.aundine.scaling.MathUtils;
import com.zensanix.aundine.binding.ComponentBundle;
import com.zensanix.aundine.components.BaseComponent;
import com.zensanix.aundine.components.ValueComponent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;

public abstract class BasePluginPanel extends FrameBase implements PluginGui, ParameterListener {
	
	private final PluginApi plugin;
	private final ParameterBus host;
	/**
	 * Handed to components as their callback and passed to the host bus as the panel that made a
	 * change.
	 */
	final BasePluginPanel self;
	
	/**
	 * Component to list of ComponentBundle; ParameterBinder.bind adds to it.
	 */
	final Map componentBindings = new HashMap();
	/**
	 * PluginParameter to list of ComponentBundle; the same bundles as componentBindings, seen from
	 * the parameter side.
	 */
	final Map parameterBindings = new HashMap();
	/**
	 * Parameter code to PluginParameter, built once here; ParameterBinder resolves ids and names
	 * through it.
	 */
	final Map parametersById = new HashMap();

	public BasePluginPanel(final JFrame container, PluginApi plugin, ParameterBus host) {
		super(container);
		this.plugin = plugin;
		this.host = host;
		this.self = this;
		
		for (Iterator iterator = plugin.getParameters().iterator(); iterator.hasNext(); ) {
			PluginParameter parameter = (PluginParameter) iterator.next();
			parametersById.put(parameter.getCode(), parameter);
		}
	}

	@Override
	public void changedParameter(PluginParameter parameter, double newValue) {
		// Parameters that no component is bound to are ignored.
		if (!parameterBindings.containsKey(parameter)) {
			return;
		}
	
		// The value is clamped once to LinearMapping.invertedRange, and every binding then gets
		// the same clamped number.
		final double newInvertedValue = MathUtils.clampToRange(newValue, LinearMapping.invertedRange);

		for (Iterator iter = ((List) parameterBindings.get(parameter)).iterator(); iter.hasNext();) {
			ComponentBundle jComponentParameter = (ComponentBundle) iter.next();

			ValueComponent component = jComponentParameter.getCanvas();
			Value in = component.fetchModel();
			Object oldInValue = in.getValue();
			
			// TODO exception handling?			
			jComponentParameter.getBuilder().writeValue(newInvertedValue, in);
			
			// writeValue updates the model in place, so the result is compared with the value
			// taken before the write, and setValue runs only when it differs.
			if (!oldInValue.equals(in.getValue())) {
				component.setValue(in);
			}
			
			// The tooltip text is only refreshed for an enabled binding on an interactive
			// component.
			if (jComponentParameter.isEnabled()) {
				if (component.isInteractive()) {
					component.setToolTipText(jComponentParameter.getRoot().formatValue(newInvertedValue));
				}
			}
		}
	}

	@Override
	public void refreshComponent(BaseComponent jComponent) {
		// Expects jComponent to have been bound through ParameterBinder, since its bundle list is
		// read from componentBindings.
		for (Iterator iter = ((List) componentBindings.get(jComponent)).iterator(); iter.hasNext();) {
			ComponentBundle jComponentParameter = (ComponentBundle) iter.next();
			Value in = jComponentParameter.getCanvas().fetchModel();
			//TODO exception handling???
			double value = jComponentParameter.getBuilder().readValue(in);
			// The value read through the binding's mapping is clamped to the same range that
			// changedParameter uses.
			value = MathUtils.clampToRange(value, LinearMapping.invertedRange);
            // With a host bus the value goes through setParameterExcept, with this panel as its
            // first argument; without one it is set on the plugin directly.
            if (host != null) {
                host.setParameterExcept(self, jComponentParameter.getRoot(), value);
            } else {
                plugin.setParameter(jComponentParameter.getRoot(), value);
            }
			if (jComponentParameter.isEnabled()) {
				if (jComponent.isInteractive()) {
					jComponent.setToolTipText(jComponentParameter.getRoot().formatValue(value));
				}
			}
		}
	}
    
    /**
     * Throws IllegalArgumentException when the id was never placed on a panel or the component is
     * not a ValueComponent.
     */
    protected ParameterBinder bind(int componentId) {
		return new ParameterBinder(this, componentId);
	}

	protected ParameterBinder bindComponent(int componentId) {
		return bind(componentId);
	}

	/**
	 * Runs build, so a panel overrides one of the two.
	 */
	public void initialize() {
		build();
	}

	/**
	 * Empty by default; a subclass overrides this or initialize to build its panels.
	 */
	public void build() {
	}
}
