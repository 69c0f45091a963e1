package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.engine.graph.ChainProcessor;
import com.zensanix.aundine.engine.graph.ProcessNode;
import com.zensanix.aundine.engine.dsp.nodes.ProcessNodeGroup;
import com.zensanix.aundine.engine.system.AudioSystem;
import com.zensanix.aundine.engine.system.SystemEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs only the ChainProcessor stored for activeIndex instead of walking the chain order.
 */
public abstract class ChainOfModules extends SequenceOfModules {

	private Map<Integer, ProcessNodeGroup> chainGroups = new HashMap<>();
	private Map<Integer, ChainProcessor> activeProcessors = new HashMap<>();
	private int activeIndex;

	public ChainOfModules(AudioSystem audioSystem) {
		super(audioSystem);
	}

	@Override
	public void process(double[][] inputs, double[][] outputs, int frames) {
		// activeProcessors needs an entry for activeIndex, or this throws NullPointerException.
		activeProcessors.get(activeIndex).process(inputs, outputs, frames);
	}

	@Override
	public void reset() {
		activeProcessors.get(activeIndex).reset();
	}

	@Override
	public void processSystemEvent(SystemEvent event, AudioSystem audioSystem) {
		if (SystemEvent.BLOCK_SIZE_CHANGED.equals(event)) {
			// Grow node buffers that are smaller than the new block size.
			for (ProcessNodeGroup group : chainGroups.values()) {
				for (ProcessNode processor : group.getItems()) {
					if (audioSystem.getBlockSize() > processor.getSize()) {
						// Grows to twice the block size to leave headroom. For example, a block
						// size of 512 gives a capacity of 1024.
						processor.ensureCapacity(audioSystem.getBlockSize() * 2);
					}
				}
			}
		}
		// Children handle the event only after the buffers have grown.
		super.processSystemEvent(event, audioSystem);
	}

}
