/*
 * Base for modules built from child ModuleChannel processors. Children are registered through the
 * configurator and the slot classes, which fill processors for lifecycle calls, processorsByIndex
 * for lookup by slot index, chainOrder for signal order, and the binding and group collections.
 * Group listeners can later swap the channel stored under an index. Lifecycle calls and system
 * events are passed to every child in registration order.
 */
package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.common.callbacks.parameters.PositionParameter;
import com.zensanix.aundine.common.callbacks.parameters.Parameter;
import com.zensanix.aundine.engine.fx.modules.AtomicModule;
import com.zensanix.aundine.engine.fx.manager.ModuleChannel;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.host.SystemEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseSuperModule extends AtomicModule implements SuperModule {

	/**
	 * Children in registration order; run, stop, reset, prepare and system events walk this list.
	 */
	protected final List<ModuleChannel> processors = new ArrayList<>();
	/**
	 * Slot index to the channel processing currently uses; a later put for the same index replaces
	 * the earlier channel.
	 */
	protected final Map<Integer, ModuleChannel> processorsByIndex = new HashMap<>();
	protected final Map<String, ModuleChannel> processorsByName = new HashMap<>();
	protected final Collection<ParameterBinding> parameterBindings = new ArrayList<>();
	protected final Map<PositionParameter, List<IndexedModuleEntry>> entriesByGroup = new HashMap<>();
	protected final Map registry = new HashMap<>();
	/**
	 * Built with this while the base constructor chain is still running.
	 */
	protected ModuleConfigurator configurator = new ModuleConfigurator(this);
	/**
	 * Slot indices in the order processing visits them; package-private so the slot classes can
	 * append to it.
	 */
	final List<Integer> chainOrder = new ArrayList<>();
    /*
     * The same collections under the names the slot classes and their listeners use; linkMap holds
     * the per-position values of ParameterLink.
     */
    protected final Map processorMap = processorsByIndex;
    protected final Collection superParameterList = parameterBindings;
    protected final Map parameterMap = entriesByGroup;
    protected final Map linkMap = new HashMap();

	public BaseSuperModule(AudioSystem audioSystem) {
		super(audioSystem);
	}

	@Override
	public void run() {
		for (ModuleChannel processor : processors) {
			processor.run();
		}
		// Children start before this module's own run.
		super.run();
	}

	@Override
	public void stop() {
		// Stopping resets each child, then runs the base stop.
		for (ModuleChannel processor : processors) {
			processor.reset();
		}
		super.stop();
	}

	@Override
	public void reset() {
		for (ModuleChannel processor : processors) {
			processor.reset();
		}
		super.reset();
	}

	@Override
	public Collection<ParameterBinding> superParameters() {
		return parameterBindings;
	}

	@Override
	public void processSystemEvent(SystemEvent event, AudioSystem audioSystem) {
		// The module's own callbacks and cached rate are handled first; children then get
		// audioSystem(), which the base call has just set to the argument.
		super.processSystemEvent(event, audioSystem);
		for (ModuleChannel processor : processors) {
			processor.processSystemEvent(event, audioSystem());
		}
	}

	/**
	 * Only the children are prepared; the base class has no prepare of its own.
	 */
	@Override
	public void prepare() {
		for (ModuleChannel processor : processors) {
			processor.prepare();
		}
	}

	@Override
	public ModuleConfigurator configure() {
		return configurator;
	}

	/**
	 * Sets the value on the child's parameter object, then notifies the channel under the same
	 * name.
	 */
	protected void setParameter(ModuleChannel processor, String name, Value cell) {
		Parameter lParam = processor.getParameter(name);
		lParam.setValue(cell);
		processor.changeParameter(name, cell);
	}

	/**
	 * Changes the existing cell in place. The spec value must be a Value, or the cast throws
	 * ClassCastException.
	 */
	protected void setParameterValue(ModuleChannel processor, String name, double value) {
		Parameter lParam = processor.getParameter(name);
		Value lCell = (Value) lParam.getValue();
		lCell.setValue(value);
		processor.changeParameter(name, lCell);
	}

	/**
	 * Returns null for an index with no registered channel.
	 */
	protected ModuleChannel getProcessorByIndex(int index) {
		return processorsByIndex.get(index);
	}

	protected List<Integer> getChainOrder() {
		return chainOrder;
	}

	protected ModuleChannel getProcessorByName(String name) {
		return processorsByName.get(name);
	}

}
