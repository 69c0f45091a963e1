/*
 * Runs a mono module either directly at the host rate or inside a private copy of the host system
 * running factor times faster. When enabled, each block is linearly upsampled into the inner
 * ProcessNode's input buffer, filtered, processed by the module through that node, filtered again
 * and decimated into the caller's output. The module is told about whichever system is active:
 * switching oversampling sends it rate and block-size events for the new system, and host events
 * are forwarded with the active system after the copy is rebuilt if the host rate or block size
 * moved.
 */
package com.zensanix.aundine.engine.fx.oversampling;

import com.zensanix.aundine.filter.Filter;
import com.zensanix.aundine.filter.resample.AntiAliasFilter;
import com.zensanix.aundine.filter.resample.Decimator;
import com.zensanix.aundine.filter.resample.LinearUpsampler;
import com.zensanix.aundine.engine.fx.modules.AudioModule;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.host.SystemEvent;
import com.zensanix.aundine.engine.processing.ProcessNode;

public class OversamplingProcessor implements Oversampled {

    // fields
    protected AudioSystem baseSystem;
    private final AudioModule module;
    /**
     * Integer ratio between inner and host rates; e.g. 4 turns 48000 Hz with 256-sample blocks
     * into 192000 Hz with 1024-sample blocks.
     */
    protected final int oversamplingFactor;

    // machinery
    private LinearUpsampler upsampler;
    private Decimator downsampler;
    private Filter preFilter;
    private Filter postFilter;

    // internal processor for x times the sample rate
    private ProcessNode oversampledChain;
    /**
     * Copy of the host system with rate and block size scaled by the factor; the module's inner
     * node is built on it.
     */
    private AudioSystem oversampledSystem;

    /**
     * Starts off, so the module first runs at the host rate.
     */
    private boolean oversamplingEnabled = false;

    public OversamplingProcessor(AudioSystem system, AudioModule module, int factor) {
        // Only mono is accepted because process reads and writes channel 0 alone.
        if (module.ioConfiguration().isStereo()) {
            throw new IllegalArgumentException("Oversampling processor not support " +
                "stereo modules.");
        }

        this.baseSystem = system;
        this.module = module;
        this.oversamplingFactor = factor;

        // The system and node are set up before the resamplers and filters; process needs both.
        this.updateSystem(system);
        this.createProcessors();
    }

    private void updateSystem(AudioSystem system) {
        this.baseSystem = system;
        try {
            // A fresh copy and a fresh node are made on every call; the node is built before the
            // rate and block size are scaled below.
            this.oversampledSystem = system.copy();
            this.oversampledChain = new ProcessNode(this.oversampledSystem, this.module, 1);
        } catch (CloneNotSupportedException e) {
            // The checked clone failure is rethrown unchecked, so the constructor and event
            // handling need no throws clause.
            throw new RuntimeException(e);
        }

        oversampledSystem.setSampleRate(system.getSampleRate() * this.oversamplingFactor);
        oversampledSystem.setBlockSize(system.getBlockSize() * this.oversamplingFactor);
    }

    private void createProcessors() {
        this.upsampler = new LinearUpsampler(this.oversamplingFactor);
        this.downsampler = new Decimator(this.oversamplingFactor);
        // Two separate filter instances, so the pre and post stages keep independent state.
        this.preFilter = new AntiAliasFilter();
        this.postFilter = new AntiAliasFilter();
    }

    @Override
    public void process(double[][] input, double[][] output, int length) {
        if (this.oversamplingEnabled) {
            // upsampling
            double[] inputBuffer = this.oversampledChain.getInputBuffer()[0];
            // The upsampled signal fills length times factor samples of the node's input, the
            // count every later stage uses; e.g. 256 host samples become 1024 with factor 4.
            upsampler.process(input[0], inputBuffer, length);

            // anti-imaging filter
            preFilter.process(inputBuffer, inputBuffer, length * this.oversamplingFactor);

            // processing
            this.oversampledChain.process(length * this.oversamplingFactor);

            // anti-aliasing filter
            double[] outputBuffer = this.oversampledChain.getOutputBuffer()[0];
            postFilter.process(outputBuffer, outputBuffer, length * this.oversamplingFactor);

            // downsampling
            this.downsampler.process(outputBuffer, output[0], length * this.oversamplingFactor);
        } else {
            // The disabled path hands the caller's buffers straight to the module, bypassing the
            // node, resamplers and filters.
            this.module.process(input, output, length);
        }
    }

    @Override
    public void setOversampling(boolean enabled) {
        // Setting the current state again returns early, so the module is not notified twice.
        if (this.oversamplingEnabled == enabled) {
            return;
        }

        this.oversamplingEnabled = enabled;
        AudioSystem system = this.activeSystem();

        // The rate event is sent before the block-size event, both carrying the system now active.
        this.module.processSystemEvent(SystemEvent.SAMPLE_RATE_CHANGED, system);
        this.module.processSystemEvent(SystemEvent.BLOCK_SIZE_CHANGED, system);
    }

    @Override
    public void processSystemEvent(SystemEvent event, AudioSystem system) {
        // Only a real rate or block size change rebuilds the oversampled system; a repeated value
        // is just forwarded.
        if (SystemEvent.SAMPLE_RATE_CHANGED.equals(event) || SystemEvent.BLOCK_SIZE_CHANGED.equals(event)) {
            // Compares against the scaled host values; e.g. host 48000 with factor 2 matches an
            // inner 96000, so nothing is rebuilt.
            if (this.oversampledSystem.getSampleRate() != system.getSampleRate() * this.oversamplingFactor
                    || this.oversampledSystem.getBlockSize() != system.getBlockSize() * this.oversamplingFactor) {
                updateSystem(system);
            }
        }
        // The module receives the active system, not the argument, so while enabled it sees the
        // scaled copy.
        this.module.processSystemEvent(event, this.activeSystem());
    }

    private AudioSystem activeSystem() {
        return this.oversamplingEnabled ? this.oversampledSystem : this.baseSystem;
    }

    /**
     * Clears only the resampler and filter state.
     */
    @Override
    public void reset() {
        this.upsampler.reset();
        this.downsampler.reset();
        this.preFilter.reset();
        this.postFilter.reset();
    }
}
