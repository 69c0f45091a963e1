/*
 * Runs a graph of ProcessNodes as one Processor. The constructor collects each node reachable
 * downstream from the slot's node through its outputs, records the full set of upstream nodes for
 * each one, and then orders them so that each node follows all of its upstream nodes. process
 * walks that order: each node's input buffer receives the outer input, the output of its single
 * input, or the sum of several inputs, and the last node's output is copied to the outer output.
 * reset resets each node's processor.
 */
package com.zensanix.aundine.engine.processing;

import com.zensanix.aundine.handling.Processor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProcessChain implements Processor {

    private final ProcessorSlot root;
    /**
     * Nodes in dependency order, and the last entry supplies the chain's output.
     */
    private List nodes = new ArrayList();

    public ProcessChain(ProcessorSlot slot) {
        this.root = slot;
        final Set elements = new HashSet();

        collectDownstream(slot.getProcessor(), elements);

        final Map elementsWithPrevious = mapDependencies(elements);

        // Order the nodes so that each one comes after all of its upstream nodes.
        while (elementsWithPrevious.size() > 0) {
            // Each pass places every node whose upstream set is empty or already placed; a pass
            // that places nothing means no remaining node can ever be placed, so construction
            // fails.
            boolean addedAny = false;

            for (Iterator it = elementsWithPrevious.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();

                ProcessNode processor = (ProcessNode) entry.getKey();
                Set deps = (Set) entry.getValue();

                if (deps.isEmpty() || nodes.containsAll(deps)) {
                    if (!nodes.contains(processor)) {
                        nodes.add(processor);
                        addedAny = true;
                    }

                    // Placed entries are removed through the iterator, which avoids
                    // ConcurrentModificationException while the map is being walked.
                    it.remove();
                }
            }

            if (!addedAny) {
                throw new IllegalArgumentException("Current chain contains loop(s)."
                        + "elementsWithPrevious=" + elementsWithPrevious
                        + "\n\n\n\nelements=" + nodes);
            }
        }
    }

    @Override
    public void process(double[][] inputBuffer, double[][] outputBuffer, int size) {
        // Running in the constructor's order means every input's output buffer is already filled
        // for this block.
        for (int i = 0; i < nodes.size(); i++) {
            ProcessNode node = (ProcessNode) nodes.get(i);

            // Nodes without inputs read the chain's input buffer directly.
            if (node.getInputs().isEmpty()) {
                copyBuffer(inputBuffer, node.getInputBuffer(), size);
            } else if (node.getInputs().size() == 1) {
                ProcessNode input = (ProcessNode) node.getInputs().get(0);
                copyBuffer(input.getOutputBuffer(), node.getInputBuffer(), size);
            } else {
                // Several inputs are mixed by summing their output buffers sample by sample.
                sumBuffers(node.getInputs(), node.getInputBuffer(), size);
            }

            node.process(size);

            // Only the node placed last is copied to outputBuffer.
            if (i == nodes.size() - 1) {
                copyBuffer(node.getOutputBuffer(), outputBuffer, size);
            }
        }
    }

    private void copyBuffer(double[][] from, double[][] to, int size) {
        // Copies only the channels both buffers have; size must not exceed either buffer's length,
        // or arraycopy throws.
        for (int channel = 0; channel < Math.min(from.length, to.length); channel++) {
            System.arraycopy(from[channel], 0, to[channel], 0, size);
        }
    }

    private void sumBuffers(List nodes, double[][] to, int size) {
        // The target is zeroed first, because sources are accumulated into it with +=.
        for (int channel = 0; channel < to.length; channel++) {
            for (int i = 0; i < size; i++) {
                to[channel][i] = 0;
            }
        }

        for (Iterator it = nodes.iterator(); it.hasNext();) {
            ProcessNode node = (ProcessNode) it.next();

            // Source channels beyond the target's count are dropped, and a target channel that a
            // source lacks gets only the other sources' sum.
            for (int channel = 0; channel < Math.min(node.getOutputBuffer().length, to.length); channel++) {
                for (int i = 0; i < size; i++) {
                    to[channel][i] += node.getOutputBuffer()[channel][i];
                }
            }
        }
    }

    @Override
    public void reset() {
        for (Iterator it = nodes.iterator(); it.hasNext();) {
            ProcessNode node = (ProcessNode) it.next();
            node.getProcessor().reset();
        }
    }

    /**
     * Depth-first walk over getOutputs that adds each reachable node, the start node included, to
     * elements.
     */
    private void collectDownstream(ProcessNode root, Set elements) {
        // A node already collected is not walked again, so a loop reaches the check in the
        // constructor instead of recursing without end.
        if (!elements.add(root)) {
            return;
        }

        Collection outputs = root.getOutputs();

        for (Iterator it = outputs.iterator(); it.hasNext();) {
            ProcessNode proc = (ProcessNode) it.next();
            collectDownstream(proc, elements);
        }
    }

    /**
     * Adds each node reachable backward through getInputs to deps, and deps.add returning false
     * stops revisits; the start node lands in its own set only when it lies on a loop, which then
     * keeps it from ever being placed.
     */
    private void collectUpstream(ProcessNode start, Set deps) {
        for (Iterator it = start.getInputs().iterator(); it.hasNext();) {
            ProcessNode proc = (ProcessNode) it.next();
            if (deps.add(proc)) {
                collectUpstream(proc, deps);
            }
        }
    }

    /**
     * Maps each collected node to its full transitive upstream set, not just its direct inputs.
     */
    private Map mapDependencies(Collection elements) {
        Map map = new HashMap();

        for (Iterator it = elements.iterator(); it.hasNext();) {
            ProcessNode processor = (ProcessNode) it.next();
            Set deps = new HashSet();
            collectUpstream(processor, deps);
            map.put(processor, deps);
        }

        return map;
    }

}
