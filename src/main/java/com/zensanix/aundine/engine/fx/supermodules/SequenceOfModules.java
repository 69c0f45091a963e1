/*
 * Super module that runs its children in series in chainOrder, the first reading the host inputs
 * and each later one reworking the outputs in place.
 */
package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.engine.fx.manager.ModuleChannel;
import com.zensanix.aundine.engine.host.AudioSystem;

import java.util.List;

public class SequenceOfModules extends BaseSuperModule {
	
	public SequenceOfModules(AudioSystem audioSystem) {
		super(audioSystem);
	}

	@Override
	public void init() {
		
	}
	
	@Override
	public void process(double[][] inputs, double[][] outputs, int frames) {
		processChain(getChainOrder(), inputs, outputs, frames);
	}

	protected void processChain(List<Integer> order, double[][] inputs, double[][] outputs, int frames) {
		// The first processor reads the inputs, the following ones work in place on the outputs.
		boolean isFirst = true;
		for (Integer index : order) {
			ModuleChannel algorithm = processorsByIndex.get(index);
			// Indices with no channel are skipped and do not count as first; e.g. order [3, 5]
			// with only 5 present makes 5 read the inputs, and with none present the outputs are
			// left untouched.
			if (algorithm == null) {
				continue;
			}
			if (isFirst) {
				algorithm.process(inputs, outputs, frames);
			} else {
				algorithm.process(outputs, outputs, frames);
			}
			isFirst = false;
		}
	}
	
}
