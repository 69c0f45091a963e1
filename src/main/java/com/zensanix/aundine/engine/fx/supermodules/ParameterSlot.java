package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.fx.manager.ModuleChannel;

/**
 * Returned after a processor parameter is set, so that parameter can be exposed before
 * configuration goes back to the processor slot.
 */
public class ParameterSlot extends ModuleSlot {

	protected final ModuleSlot parentSlot;
	protected final String parameterName;
	protected final Value parameterValue;

	/**
	 * Constructor
	 * @param module Parent module.
	 * @param parent The parent connector.
	 * @param index Index of current processor.
	 * @param processor Current processor.
	 * @param parameterName Name of the parameter.
	 * @param parameterValue The value of parameter
	 */
	ParameterSlot(BaseSuperModule module, ModuleSlot parent, int index, ModuleChannel processor, String parameterName, Value parameterValue) {
		super(module, index, processor);
		this.parentSlot = parent;
		this.parameterName = parameterName;
		this.parameterValue = parameterValue;
	}

	/**
	 * Expose the processor parameter as a super module parameter.
	 * @param parameterName Name of the parameter.
	 * @return A connector on which similar configuration can be done as on the parent connector.
	 */
	public ModuleSlot bindParameter(String parameterName) {
		// The spec is looked up by the processor's own parameter name, and the binding carries the
		// exposed name. Returning the parent lets more parameters be set on the same processor.
		module.parameterBindings.add(
			new ParameterBinding(parameterName, processor.getParameter(this.parameterName), processor)
		);
		return parentSlot;
	}

    public ModuleSlot expose(String parameterName) {
        return bindParameter(parameterName);
    }

    public ModuleSlot exposeAs(String parameterName) {
        return bindParameter(parameterName);
    }
}
