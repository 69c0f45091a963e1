/*
 * Tests that a ProcessChain built from a ProcessorSlot runs audio through nodes joined by connect,
 * and that it refuses a loop. Every node wraps the shared DOUBLER processor, so a chain of two
 * nodes should multiply each sample by four. node gives each node its own AudioSystem at sample
 * rate 16, connect links both directions, and slot names the entry node and the list of all nodes.
 */
package com.zensanix.aundine.engine.processing;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.handling.Processor;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Building and running a graph of nodes.
 */
class ProcessChainTest {

    /** Doubles every sample of every channel. */
    private static final Processor DOUBLER = new Processor() {
        @Override
        public void process(double[][] input, double[][] output, int numSamples) {
            for (int channel = 0; channel < input.length; channel++) {
                for (int i = 0; i < numSamples; i++) {
                    // Channels are counted from input.length, and only the first numSamples
                    // samples of each channel are written.
                    output[channel][i] = 2 * input[channel][i];
                }
            }
        }

        @Override
        public void reset() {
        }
    };

    private static ProcessNode node(int channels) {
        AudioSystem system = new AudioSystem(null, null);
        system.setSampleRate(16);
        return new ProcessNode(system, DOUBLER, channels);
    }

    private static void connect(ProcessNode from, ProcessNode to) {
        // Both sides of the link are set, the downstream list on the source and the upstream list
        // on the target.
        from.getOutputs().add(to);
        to.getInputs().add(from);
    }

    private static ProcessorSlot slot(ProcessNode entry, ProcessNode... all) {
        ProcessorSlot slot = new ProcessorSlot(entry);
        slot.setOutputs(List.of(all));
        return slot;
    }

    @Test
    void everyChannelPassesThroughTheChain() {
        ProcessNode first = node(2);
        ProcessNode second = node(2);
        connect(first, second);
        // The first node is the entry, and both nodes are listed as the slot's outputs.
        ProcessChain chain = new ProcessChain(slot(first, first, second));

        double[][] out = new double[2][2];
        chain.process(new double[][]{{0.1, 0.2}, {0.3, 0.4}}, out, 2);

        // Each sample is doubled twice: 0.1 becomes 0.2 and then 0.4, and 0.2 becomes 0.8.
        assertArrayEquals(new double[]{0.4, 0.8}, out[0], 1e-12);
        // The second channel takes the same path: 0.3 becomes 1.2 and 0.4 becomes 1.6.
        assertArrayEquals(new double[]{1.2, 1.6}, out[1], 1e-12);
    }

    @Test
    void loopIsRefusedWithAClearError() {
        ProcessNode first = node(1);
        ProcessNode second = node(1);
        connect(first, second);
        // This link back closes the cycle first, second, first, which the constructor is expected
        // to reject.
        connect(second, first);

        assertThrows(IllegalArgumentException.class, () -> new ProcessChain(slot(first, first, second)));
    }
}
