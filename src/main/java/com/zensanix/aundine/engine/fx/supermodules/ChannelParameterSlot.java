package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.common.callbacks.parameters.PositionParameter;
import com.zensanix.aundine.engine.fx.manager.ModuleChannel;

/**
 * A channel node returned after a parameter is set, so that parameter can be exposed as a super
 * module parameter.
 */
public class ChannelParameterSlot extends ChannelNode {

	protected final ChannelNode parentChannel;
	protected final String parameterName;
	protected final Value parameterValue;

	/**
	 * Constructor.
	 * @param module Parent module.
	 * @param group The channel slot to which further channels can be added.
	 * @param parent The channel connector from which current slot was acquired.
	 * @param groupKey Group parameter on which the parameters get added.
	 * @param index Index for the channel on which order of processing depends on previous channels.
	 * @param processor The processor to which parameters can be added to.
	 * @param parameterName Name of the parameter.
	 * @param parameterValue The value of the parameter.
	 */
	ChannelParameterSlot(BaseSuperModule module, ChannelSlot group, ChannelNode parent, PositionParameter groupKey, int index, ModuleChannel processor, String parameterName, Value parameterValue) {
		super(module, group, groupKey, index, processor);
		this.parentChannel = parent;
		this.parameterName = parameterName;
		this.parameterValue = parameterValue;
	}

	/**
	 * Expose the processor parameter as a super module parameter.
	 * @param parameterName Name under which the parameter is exposed.
	 * @return A connector on which similar configuration can be done as on the parent connector.
	 */
	public ChannelNode bindParameter(String parameterName) {
		// The spec is found by the name set on this slot, and the argument is only the exposed
		// name. Returning the parent node lets further parameters or entries follow on the same
		// processor.
		module.parameterBindings.add(
			new ParameterBinding(parameterName, processor.getParameter(this.parameterName), processor)
		);
		return parentChannel;
	}

    public ChannelNode expose(String parameterName) {
        return bindParameter(parameterName);
    }

    public ChannelNode exposeAs(String parameterName) {
        return bindParameter(parameterName);
    }
}
