package com.zensanix.aundine.engine.fx.modules;

import com.zensanix.aundine.engine.system.AudioSystem;

public abstract class MonoAtomicModule extends AtomicModule {

    private boolean needsWarmup = false;

    public MonoAtomicModule(AudioSystem audioInfo) {
        super(audioInfo);
    }

    protected abstract double processSample(double sample);

    /**
     * Only channel 0 is processed.
     */
    @Override
    public void process(double[][] input, double[][] output, int samples) {
        for (int i = 0; i < samples; i++) {
            output[0][i] = processSample(input[0][i]);
        }
    }

    protected void enableWarmup() {
        needsWarmup = true;
    }

    @Override
    public void run() {
        // Warm-up finishes before the default run behaviour.
        if (needsWarmup) {
            warmUp();
        }

        super.run();
    }

    // Feeds silence until the output settles or the sample budget runs out.
    private void warmUp() {
        // Ten seconds of samples: 480000 calls at 48000 Hz.
        int cap = ((int) getSampleRate()) * 10;
        double last = processSample(0);
        double current = 0;

        // Stops when two successive outputs differ by at most 1E-10. If the first output is
        // already within that of 0, the loop does not run.
        while (cap > 0 && (Math.abs(last - current) > 1E-10)) {
            current = last;
            last = processSample(0);

            cap--;
        }

    }

}
