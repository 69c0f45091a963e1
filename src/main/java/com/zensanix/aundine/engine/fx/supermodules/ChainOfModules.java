/*
 * Super module that processes and resets through one ProcessChain picked from chainsByIndex by
 * activeIndex, instead of walking the ordered sequence of its parent. On BLOCK_SIZE_CHANGED it
 * first enlarges any output node of a branch in chains whose buffer is smaller than the new block
 * size, then passes the event to the base handling.
 */
package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.host.SystemEvent;
import com.zensanix.aundine.engine.processing.ProcessChain;
import com.zensanix.aundine.engine.processing.ProcessNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class ChainOfModules extends SequenceOfModules {

    /**
     * Branches; only the values are read, as ProcessorSlot objects from the processing package.
     */
    Map chains = new HashMap();
    /**
     * Integer index to ProcessChain; the entry under activeIndex serves process and reset.
     */
    Map chainsByIndex = new HashMap();
    /**
     * A chain must be stored in chainsByIndex under this index, 0 by default, before process
     * or reset runs.
     */
    private int activeIndex;

    public ChainOfModules(AudioSystem system) {
        super(system);
    }

    /**
     * With no chain stored under activeIndex this throws NullPointerException.
     */
    @Override
    public void process(double[][] input, double[][] output, int length) {
        ((ProcessChain)this.chainsByIndex.get(Integer.valueOf(this.activeIndex))).
            process(input, output, length);
    }

    @Override
    public void reset() {
        ((ProcessChain)this.chainsByIndex.get(Integer.valueOf(this.activeIndex))).
            reset();
    }

    @Override
    public void processSystemEvent(SystemEvent event, AudioSystem system) {
        if(SystemEvent.BLOCK_SIZE_CHANGED.equals(event)) {
            // grow output buffers that are too small for the new block size
            Iterator branchIterator = this.chains.values().iterator();

            while(branchIterator.hasNext()) {
                com.zensanix.aundine.engine.processing.ProcessorSlot branch = (com.zensanix.aundine.engine.processing.ProcessorSlot)branchIterator.next();
                Iterator nodeIterator = branch.getOutputs().iterator();

                while(nodeIterator.hasNext()) {
                    ProcessNode node = (ProcessNode)nodeIterator.next();
                    // Buffers are resized only when too small, to twice the new size; e.g. block
                    // 512 on a 256 buffer gives 1024, while 512 on a 1024 buffer is left alone.
                    if(system.getBlockSize() > node.getBufferSize()) {
                        node.setBufferSize(system.getBlockSize() * 2);
                    }
                }
            }
        }

        // Base handling comes after the resize, so children get the event with buffers already
        // large enough.
        super.processSystemEvent(event, system);
    }

    /**
     * No check is made here; the index must match a key in chainsByIndex before the next process
     * or reset.
     */
    protected void setActiveIndex(int newIndex) {
        this.activeIndex = newIndex;
    }

    protected ChainLink createChainLink(int index) {
        return new ChainLink(this, index);
    }
}
