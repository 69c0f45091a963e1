/*
 * Carries the host context shared with effects. The processor and bus configuration are fixed at
 * construction, while sample rate, block size and the exception handler are set later. copy and
 * clone produce a field-by-field copy through Object.clone, so every copy shares the same
 * processor, bus configuration and handler objects.
 */
package com.zensanix.aundine.engine.host;

import com.zensanix.aundine.handling.ExceptionHandler;
import com.zensanix.aundine.engine.system.config.BusConfiguration;

public class AudioSystem implements Cloneable {
    private final AudioProcessor processor;
    private final BusConfiguration busConfiguration;
    /**
     * Stays 0.0 until setSampleRate is called; in the same way, blockSize starts at 0 and
     * exceptionHandler at null.
     */
    private double sampleRate;
    private int blockSize;
    private ExceptionHandler exceptionHandler;

    public AudioSystem(AudioProcessor processor, BusConfiguration busConfiguration) {
        this.processor = processor;
        this.busConfiguration = busConfiguration;
    }

    public AudioProcessor getProcessor() {
        return processor;
    }
    public BusConfiguration getBusConfiguration() {
        return busConfiguration;
    }
    public double getSampleRate() { return sampleRate; }
    public int getBlockSize() { return blockSize; }
    public ExceptionHandler getExceptionHandler() { return exceptionHandler; }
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
     * Works because the class implements Cloneable; Object.clone copies the final fields by
     * reference.
     */
    public AudioSystem copy() throws CloneNotSupportedException {
        return (AudioSystem) super.clone();
    }

    @Override
    public String toString() {
        // The bus configuration is printed under the label audioParameters, and the processor and
        // handler are left out.
        return "AudioSystem{" +
                "sampleRate=" + sampleRate +
                ", blockSize=" + blockSize +
                ", audioParameters=" + busConfiguration +
                '}';
    }

    /**
     * Delegates to copy, which calls Object.clone directly, so the two methods do not recurse into
     * each other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
