/*
 * Carries host settings used across the engine: sample rate, block size, an exception handler, the
 * program controller and a configuration holder. Only the rate, block size and handler can change
 * after construction, and copy and clone give a shallow field-by-field duplicate.
 */
package com.zensanix.aundine.engine.system;

import com.zensanix.aundine.handling.ExceptionHandler;
import com.zensanix.aundine.engine.system.config.ConfigHolder;

public class AudioSystem implements Cloneable {
    private final ProgramController control;
    private final ConfigHolder parameters;
    private double sampleRate;
    /**
     * Sample rate and block size stay 0 until their setters run.
     */
    private int blockSize;
    private ExceptionHandler exceptionHandler;


    public AudioSystem(ProgramController control, ConfigHolder parameters) {
        this.control = control;
        this.parameters = parameters;
    }

    public ProgramController getControl() {
        return control;
    }

    public double getSampleRate() {
        return sampleRate;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public ExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }

    public void setSampleRate(double sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setBlockSize(int blockSize) {
        this.blockSize = blockSize;
    }

    public void setExceptionHandler(ExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
    }

    /**
     * Object.clone copies fields by reference, so the copy shares the controller, the config and
     * the handler.
     */
    public AudioSystem copy() throws CloneNotSupportedException {
        return (AudioSystem) super.clone();
    }

    @Override
    public String toString() {
        // The controller and the exception handler are left out of the text.
        return "AudioSystem{" +
                "sampleRate=" + sampleRate +
                ", blockSize=" + blockSize +
                ", audioParameters=" + parameters +
                '}';
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }
}
