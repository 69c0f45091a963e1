/*
 * Mono module that maps channel 0 of the input to channel 0 of the output one sample at a time
 * through processSample. A subclass can request a warm-up: on run() it feeds silence through
 * processSample until two successive outputs agree, so internal state settles before real audio.
 */
package com.zensanix.aundine.engine.fx.modules;

import com.zensanix.aundine.engine.host.AudioSystem;

public abstract class MonoAtomicModule extends AtomicModule {

    private boolean needsWarmUp = false;

    public MonoAtomicModule(AudioSystem system) {
        super(system);
    }

    protected abstract double processSample(double sample);

    @Override
    public void process(double[][] input, double[][] output, int length) {
        // Only channel 0 is touched; other output channels are left as they were, and length must
        // not exceed either buffer.
        for (int i = 0; i < length; i++) {
            output[0][i] = processSample(input[0][i]);
        }
    }

    protected void markNeedsWarmUp() {
        this.needsWarmUp = true;
    }

    /**
     * Ends init(): same as markNeedsWarmUp.
     */
    protected void finishInit() {
        markNeedsWarmUp();
    }

    protected void enableWarmup() {
        markNeedsWarmUp();
    }

    @Override
    public void run() {
        // The flag is never cleared, so the warm-up repeats on every run().
        if (this.needsWarmUp) {
            warmUp();
        }

        super.run();
    }

    private void warmUp() {
        // The cap is ten times the sample rate in calls, e.g. 480000 at a rate of 48000.
        int timeout = ((int) getSampleRate()) * 10;
        double current = processSample(0);
        double lastValue = 0.0;
        // feed silence until the output settles or the timeout runs out
        while (timeout > 0 && Math.abs(current - lastValue) > 1e-10) {
            lastValue = current;
            current = processSample(0);
            timeout--;
        }
    }
}
