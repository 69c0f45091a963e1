/*
 * Block-processing contract for double channel buffers of numSamples frames, plus reset.
 */
package com.zensanix.aundine.handling;

public interface Processor {

    void process(double[][] input, double[][] output, int numSamples);

    void reset();
}
