/*
 * Builds ProcessNodes from step processors, which compute gain × input + offset on every channel,
 * and runs them through a ChainProcessor. The expected outputs show that a node with no children
 * reads the chain input, that a node with children reads their outputs summed, and that the chain
 * output is the last node's.
 */
package com.zensanix.aundine.engine.graph;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.zensanix.aundine.handling.Processor;
import java.util.List;
import org.junit.jupiter.api.Test;

class ChainProcessorTest {

    @Test
    void runsItsNodesInListOrder() {
        ProcessNode doubled = new ProcessNode(step(2, 0), 4);
        ProcessNode shifted = new ProcessNode(step(1, 1), 4);
        // The child link makes shifted read doubled's output instead of the chain input.
        shifted.getChildren().add(doubled);
        double[][] out = new double[1][3];

        new ChainProcessor(List.of(doubled, shifted)).process(new double[][] {{1, 2, 3}}, out, 3);

        // {1, 2, 3} doubled gives {2, 4, 6}, and shifting that by 1 gives {3, 5, 7}.
        assertArrayEquals(new double[] {3, 5, 7}, out[0]);
    }

    @Test
    void carriesEveryChannelOfItsNodes() {
        ProcessNode doubled = new ProcessNode(step(2, 0), 4, 2);
        ProcessNode shifted = new ProcessNode(step(1, 1), 4, 2);
        ProcessNode summed = new ProcessNode(step(1, 0), 4, 2);
        // summed has two children, so it reads the sum of their outputs.
        summed.getChildren().addAll(List.of(doubled, shifted));
        double[][] out = new double[2][2];

        new ChainProcessor(List.of(doubled, shifted, summed)).process(new double[][] {{1, 2}, {3, 4}}, out, 2);

        // Channel 0 is 2×1 + (1+1) = 4 and 2×2 + (2+1) = 7; channel 1 is 6 + 4 = 10 and 8 + 5 =
        // 13.
        assertArrayEquals(new double[][] {{4, 7}, {10, 13}}, out);
    }

    /**
     * reset does nothing, because the step keeps no state between calls.
     */
    private static Processor step(double gain, double offset) {
        return new Processor() {
            @Override
            public void process(double[][] input, double[][] output, int numSamples) {
                for (int c = 0; c < input.length; c++) {
                    for (int i = 0; i < numSamples; i++) {
                        output[c][i] = gain * input[c][i] + offset;
                    }
                }
            }

            @Override
            public void reset() {
            }
        };
    }
}
