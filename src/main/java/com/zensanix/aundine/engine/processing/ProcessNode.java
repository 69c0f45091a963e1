/*
 * One processor in a chain, holding its links to input and output nodes and its own
 * channel-by-sample input and output buffers. The buffers are first sized from the host's sample
 * rate, grow when process is asked for more samples than they hold, and can be reallocated with
 * setBufferSize; each reallocation replaces both arrays, so references taken earlier go stale and
 * earlier contents are lost.
 */
package com.zensanix.aundine.engine.processing;

import com.zensanix.aundine.handling.Processor;
import com.zensanix.aundine.engine.host.AudioSystem;

import java.util.ArrayList;
import java.util.List;

public class ProcessNode {

    private final AudioSystem source;
    /**
     * Plain lists filled by callers; ProcessChain reads inputs to gather data and outputs to
     * discover the graph.
     */
    private final List inputs = new ArrayList();
    private final List outputs = new ArrayList();
    private final Processor processor;
    private int bufferSize;
    private double[][] inputBuffer;
    private double[][] outputBuffer;
    private final int channels;

    public ProcessNode(AudioSystem source, Processor processor) {
        this(source, processor, 1);
    }

    /**
     * @param channels number of channels in each buffer.
     */
    public ProcessNode(AudioSystem source, Processor processor, int channels) {
        this.source = source;
        this.processor = processor;
        this.channels = channels;
        // The initial length is the sample rate truncated to int, for example 44100 samples for
        // 44100.0.
        allocateBuffers((int) source.getSampleRate());
    }

    private void allocateBuffers(int bufferSize) {
        this.bufferSize = bufferSize;
        this.inputBuffer = new double[channels][this.bufferSize];
        this.outputBuffer = new double[channels][this.bufferSize];
    }

    public List getInputs() {
        return inputs;
    }

    public List getOutputs() {
        return outputs;
    }

    public Processor getProcessor() {
        return processor;
    }

    public double[][] getInputBuffer() {
        return inputBuffer;
    }

    public double[][] getOutputBuffer() {
        return outputBuffer;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public void setBufferSize(int bufferSize) {
        allocateBuffers(bufferSize);
    }

    public void process(int samples) {
        // Buffers only grow here; a smaller request reuses the larger arrays, and the processor is
        // told how many samples are valid.
        if (samples > this.bufferSize) {
            allocateBuffers(samples);
        }

        this.processor.process(inputBuffer, outputBuffer, samples);
    }
}
