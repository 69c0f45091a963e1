package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.engine.processing.ProcessChain;
import com.zensanix.aundine.engine.processing.ProcessNode;
import com.zensanix.aundine.handling.Processor;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the graph a ChainOfModules runs under one index: entry names the module that reads the
 * input, each connect feeds one module's output into another, and end stores the chain.
 */
public class ChainLink {

    private final ChainOfModules owner;
    private final int index;
    private final Map nodes = new HashMap();
    private ProcessNode entry;

    ChainLink(ChainOfModules owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public ChainLink entry(int moduleIndex) {
        this.entry = node(moduleIndex);
        return this;
    }

    public ChainLink connect(int from, int to) {
        ProcessNode source = node(from);
        ProcessNode target = node(to);
        source.getOutputs().add(target);
        target.getInputs().add(source);
        return this;
    }

    public void end() {
        com.zensanix.aundine.engine.processing.ProcessorSlot slot = new com.zensanix.aundine.engine.processing.ProcessorSlot(entry);
        slot.setOutputs(nodes.values());
        owner.chains.put(index, slot);
        owner.chainsByIndex.put(index, new ProcessChain(slot));
    }

    /**
     * One node per module index, wrapping the host registered there.
     */
    private ProcessNode node(int moduleIndex) {
        if (!nodes.containsKey(moduleIndex)) {
            nodes.put(moduleIndex, new ProcessNode(owner.audioSystem(), (Processor) owner.processorMap.get(moduleIndex)));
        }
        return (ProcessNode) nodes.get(moduleIndex);
    }
}
