package com.zensanix.aundine.engine.system;

import com.zensanix.aundine.engine.host.ParameterListener;
/**
 * Main controller of audio system.
 */
public interface ProgramController extends ParameterListener {

    /**
     * Entry points the audio system uses to restart or halt the program.
     */
    void reInitializeProgram();

    void stop();

}
