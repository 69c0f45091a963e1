/*
 * Wraps the ProcessNode that a chain starts from, plus an outputs collection that stays null until
 * setOutputs is called; ProcessChain reads only getProcessor.
 */
package com.zensanix.aundine.engine.processing;

import java.util.Collection;

public class ProcessorSlot {

    private final ProcessNode processor;
    private Collection outputs;

    public ProcessorSlot(ProcessNode processor) {
        this.processor = processor;
    }

    public ProcessNode getProcessor() {
        return processor;
    }

    public Collection getOutputs() {
        return outputs;
    }

    public void setOutputs(Collection outputs) {
        this.outputs = outputs;
    }
}
