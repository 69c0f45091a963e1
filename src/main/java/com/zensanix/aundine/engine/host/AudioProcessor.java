/*
 * Processor contract: it takes parameter changes, reinitializes its program, sets input/output
 * channel counts, and stops.
 */
package com.zensanix.aundine.engine.host;

public interface AudioProcessor extends ParameterListener {
    void reInitializeProgram();

    void setNumIO(int inputChannels, int outputChannels);

    void stop();
}
