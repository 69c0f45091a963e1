/*
 * Binds one placed ValueComponent to one or more plugin parameters for a BasePluginPanel. The
 * constructor checks that the component id is registered and is a ValueComponent. Each bind stores
 * a ComponentBundle in both of the owner's binding maps, so changes can flow from parameter to
 * component and from component to parameter. In standalone mode every bind call does nothing.
 */
package com.zensanix.aundine.ui;

import com.zensanix.aundine.engine.parameters.PluginParameter;
import com.zensanix.aundine.engine.mappings.ValueMapping;
import com.zensanix.aundine.binding.ComponentBundle;
import com.zensanix.aundine.components.ValueComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ParameterBinder {
	final BasePluginPanel owner;
	private final ValueComponent component;
	
	ParameterBinder(BasePluginPanel owner, int componentId) {
		this.owner = owner;
		
		// Both checks run before any binding, so a wrong id fails when bind(componentId) is
		// called.
		if (!owner.components.containsKey(componentId)) {
			throw new IllegalArgumentException("Component with current " 
					+ "componentId(" + componentId+ ") is not registered.");
		}
		if (!(owner.components.get(componentId) instanceof ValueComponent)) {
			throw new IllegalArgumentException("Binding parameters is supported with JValuableComponent only.");
		}
		
		component = (ValueComponent) owner.components.get(componentId);
	}
	
	public ParameterBinder bind(int parameterId, ValueMapping valueMapping, boolean enabled) {
		// Standalone panels have no plugin behind them, so bindings are skipped and the chain goes
		// on.
		if (owner.standalone) {
			return this;
		}
		
		PluginParameter parameter = (PluginParameter) owner.parametersById.get(parameterId);
		if (parameter == null) {
			throw new IllegalArgumentException("Plugin parameter with number " + parameterId + " is not specified");
		}
		
		// Only the first binding of a component creates its list and makes the panel the
		// component's callback.
		if (!owner.componentBindings.containsKey(component)) {
			owner.componentBindings.put(component, new ArrayList());
			component.setCallback(owner.self);
		}
		
		// Disabled bindings skip setParameter but are still stored, so they still receive parameter
		// changes.
		if (enabled) {
			// Only enabled bindings give the parameter to the component.
			component.setParameter(parameter);
		}
		
		// The same bundle goes into both maps, so each direction sees the same mapping and enabled
		// flag.
		ComponentBundle root = new ComponentBundle(component, parameter, valueMapping, enabled);
		((List) owner.componentBindings.get(component)).add(root);
		
		
		if (!owner.parameterBindings.containsKey(parameter)) {
			owner.parameterBindings.put(parameter, new ArrayList());
		}
		
		((List) owner.parameterBindings.get(parameter)).add(root);
		return this;
	}
	
	public ParameterBinder bindByName(String parameterName, ValueMapping valueMapping, boolean enabled) {
		if (owner.standalone) {
			return this;
		}
		
		for (Iterator iterator = owner.parametersById.values().iterator(); iterator.hasNext(); ) {
			PluginParameter rootParameter = (PluginParameter) iterator.next();
			// The first parameter whose full or short name matches wins; the search order is that
			// of the HashMap's values.
			if (parameterName.equals(rootParameter.getName()) || parameterName.equals(rootParameter.getShortName())) {
				return bind(rootParameter.getCode(), valueMapping, enabled);
			}
		}
		
		throw new IllegalArgumentException("Plugin parameter with name " + parameterName + " is not specified");
	}

	/**
	 * connect and bind(String, ...) just forward to bindByName.
	 */
	public ParameterBinder connect(String parameterName, ValueMapping valueMapping, boolean enabled) {
		return bindByName(parameterName, valueMapping, enabled);
	}

	public ParameterBinder bind(String parameterName, ValueMapping valueMapping, boolean enabled) {
		return bindByName(parameterName, valueMapping, enabled);
	}
}
