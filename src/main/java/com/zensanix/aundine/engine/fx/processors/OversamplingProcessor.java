/*
 * Runs a mono module at a higher rate through a chain of 2x stages. Each stage upsamples with a
 * hold upsampler and then smooths with a halfband filter. The last stage's buffer drives the
 * module, and the way back filters and decimates stage by stage down to the host rate. System
 * events reach the module with a scaled rate and block size, and only while active.
 */
package com.zensanix.aundine.engine.fx.processors;

import com.zensanix.aundine.math.MathUtils;
import com.zensanix.aundine.filter.Filter;
import com.zensanix.aundine.dsp.resample.impl.Decimator;
import com.zensanix.aundine.dsp.resample.impl.HalfbandFactory;
import com.zensanix.aundine.dsp.resample.impl.HoldUpsampler;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.host.SystemEvent;
import com.zensanix.aundine.engine.fx.modules.AudioModule;
import com.zensanix.aundine.engine.graph.ProcessNode;

public class OversamplingProcessor implements ActivatableProcessor {

    private final AudioModule module;

    private final int factor;
    private final int stageCount;
    /**
     * stageRatios[i] is 2^i, the rate of stage i's input relative to the host. For factor 4,
     * stageCount is 2 and the ratios are {1, 2}.
     */
    private final int[] stageRatios;

    private AudioSystem audioInfo;

    private HoldUpsampler[] upsamplers;
    private Decimator[] downsamplers;
    private Filter[] upFilters;
    private Filter[] downFilters;

    private ProcessNode[] buffers;

    private AudioSystem oversampledInfo;

    private boolean active = false;

    public OversamplingProcessor(AudioSystem audioInfo, AudioModule module, int factor) {

        // Only channel 0 passes through the stages.
        if (module.ioConfiguration().isStereo()) {
            throw new IllegalArgumentException("Oversampling processor not support stereo modules.");
        }

        if (factor < 2) {
            throw new IllegalArgumentException("Oversampling factor should be more than 1.");
        }

        this.audioInfo = audioInfo;
        this.module = module;
        this.factor = factor;
        
        stageCount = MathUtils.floorLog2(factor);
        stageRatios = new int[stageCount];

        for (int i = 0; i < stageCount; ++i) {
            stageRatios[i] = (int) Math.pow(2.0f, i);
        }

        updateAudioInfo(audioInfo);
        createFilters();
        createBuffers();
    }

    private void updateAudioInfo(AudioSystem audioInfo) {
        try {
            oversampledInfo = audioInfo.copy();

            // With factor 4, 48000 Hz and a 64-sample block become 192000 Hz and 256 samples for
            // the module.
            oversampledInfo.setSampleRate(audioInfo.getSampleRate() * factor);
            oversampledInfo.setBlockSize(audioInfo.getBlockSize() * factor);

        } catch (CloneNotSupportedException ex) {
            // The checked exception is wrapped so that the constructor and the event handler need
            // no throws clause.
            throw new RuntimeException(ex);
        }

    }

    /**
     * samples must not exceed the host block size last seen, because buffer i holds
     * blockSize*2^i*2 values.
     */
    @Override
    public void process(double[][] input, double[][] output, int samples) {
        // upstream
        for (int i = 0; i < stageCount; i++) {
            // Trace for 64 samples and factor 4: stage 0 upsamples 64 input samples into 128 in
            // buffers[0], then stage 1 upsamples those 128 into 256 in buffers[1]. Each filter
            // call covers the doubled count.
            int bufferSize = samples * stageRatios[i];
            double[] buffer = buffers[i].getInput()[0];
            
            // upsampler
            if (i == 0) {
                upsamplers[i].process(input[0], buffer, bufferSize);
            } else {
                double[] upstreamBuffer = buffers[i - 1].getInput()[0];
                upsamplers[i].process(upstreamBuffer, buffer, bufferSize);
            }

            // upfilter
            upFilters[i].process(buffer, buffer, bufferSize * 2);
        }
        
        // processing of central module
        buffers[stageCount - 1].process(samples * factor);
        
        // downstream
        for (int i = stageCount - 1; i >= 0; i--) {
            // Stages run in reverse. Stage 1 filters 256 samples in buffers[1]'s output and
            // decimates them into 128 in buffers[0]'s output, then stage 0 filters those 128 and
            // decimates them into 64 in output[0].
            int bufferSize = samples * stageRatios[i];
            double[] buffer = buffers[i].getOutput()[0];

            // downfilter
            downFilters[i].process(buffer, buffer, bufferSize * 2);

            // downsampler
            if (i == 0) {
                downsamplers[i].process(buffer, output[0], bufferSize * 2);
            } else {
                double[] upstreamBuffer = buffers[i - 1].getOutput()[0];
                downsamplers[i].process(buffer, upstreamBuffer, bufferSize * 2);
            }
        }

    }

    @Override
    public void activate() {
        // Sends the scaled info rather than the host's, so the module prepares for the oversampled
        // rate and block size.
        module.processSystemEvent(SystemEvent.SAMPLE_RATE_CHANGED, oversampledInfo);
        module.processSystemEvent(SystemEvent.BLOCK_SIZE_CHANGED, oversampledInfo);

        active = true;
    }

    @Override
    public void deactivate() {
        active = false;
    }

    @Override
    public void processSystemEvent(SystemEvent id, AudioSystem info) {
        audioInfo = info;

        // Rate and block changes rescale the info and resize the buffers even while inactive, so
        // activate finds them current.
        if (SystemEvent.SAMPLE_RATE_CHANGED.equals(id)
                || SystemEvent.BLOCK_SIZE_CHANGED.equals(id)) {
            updateAudioInfo(info);
            resizeBuffers();
        }

        if (active) {
            module.processSystemEvent(id, oversampledInfo);
        }
    }

    @Override
    public void reset() {
        // Only resampler and filter state is cleared; the module itself is not reset here.
        for (int i = 0; i < stageCount; i++) {
            upsamplers[i].reset();
            downsamplers[i].reset();

            upFilters[i].reset();
            downFilters[i].reset();
        }
    }

    private void createFilters() {
        upsamplers = new HoldUpsampler[stageCount];
        downsamplers = new Decimator[stageCount];

        upFilters = new Filter[stageCount];
        downFilters = new Filter[stageCount];

        for (int i = 0; i < stageCount; i++) {
            // Each stage doubles the rate, so every resampler uses ratio 2, and each stage gets
            // its own pair of halfband filters with separate state.
            upsamplers[i] = new HoldUpsampler(2);
            downsamplers[i] = new Decimator(2);

            upFilters[i] = HalfbandFactory.createHalfbandFilter();
            downFilters[i] = HalfbandFactory.createHalfbandFilter();
        }
    }

    private void createBuffers() {
        buffers = new ProcessNode[stageCount];

        for (int i = 0; i < stageCount; i++) {
            // Buffer i holds its stage's doubled output, blockSize*2^i*2 values: 128 and 256 for a
            // 64-sample block and factor 4.
            buffers[i] = new ProcessNode(module, audioInfo.getBlockSize() * stageRatios[i] * 2);
        }
    }

    private void resizeBuffers() {
        for (int i = 0; i < stageCount; i++) {
            buffers[i].ensureCapacity(audioInfo.getBlockSize() * stageRatios[i] * 2);
        }
    }

}
