package com.zensanix.aundine.engine.system;

/**
 * Main controller of audio system.
 */
public interface ProgramController extends SystemParameterListener {

    /**
     * Entry points the audio system uses to restart or halt the program.
     */
    void reInitializeProgram();

    void stop();

}
