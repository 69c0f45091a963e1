/*
 * Wraps a Gain in an OversamplingProcessor with factor 8 and reads the sample rate and block size
 * that the module sees through its own audioSystem(). The values are checked after turning
 * oversampling on and off and after the host's system changes and its event is sent.
 */
package com.zensanix.aundine.engine.fx.oversampling;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.host.SystemEvent;
import com.zensanix.aundine.library.modules.Gain;

import org.junit.jupiter.api.Test;

/**
 * The sample rate the oversampled module sees.
 */
class OversamplingProcessorTest {

    @Test
    void moduleSeesFactorTimesTheHostRateAlsoAfterTheHostChangesIt() {
        AudioSystem host = new AudioSystem(null, null);
        host.setSampleRate(44100.0);
        Gain module = new Gain(host);
        // Factor 8 is the multiplier in every expected value below.
        OversamplingProcessor processor = new OversamplingProcessor(host, module, 8);

        processor.setOversampling(true);
        // 8 × 44100 = 352800 Hz.
        assertEquals(8 * 44100.0, module.audioSystem().getSampleRate());

        // the adapter changes its own system in place, then sends the event with it
        host.setSampleRate(48000.0);
        // The event carries the same host object, already set to 48000, so the module should see 8
        // × 48000 = 384000 Hz.
        processor.processSystemEvent(SystemEvent.SAMPLE_RATE_CHANGED, host);
        assertEquals(8 * 48000.0, module.audioSystem().getSampleRate());

        // With oversampling off, the module sees the host rate itself again.
        processor.setOversampling(false);
        assertEquals(48000.0, module.audioSystem().getSampleRate());
    }

    @Test
    void moduleSeesFactorTimesTheHostBlockSizeAfterTheHostChangesIt() {
        AudioSystem host = new AudioSystem(null, null);
        host.setSampleRate(44100.0);
        host.setBlockSize(256);
        Gain module = new Gain(host);
        OversamplingProcessor processor = new OversamplingProcessor(host, module, 8);
        processor.setOversampling(true);

        // The new size is applied to the host first, as with the sample rate above.
        host.setBlockSize(1024);
        processor.processSystemEvent(SystemEvent.BLOCK_SIZE_CHANGED, host);
        // 8 × 1024 = 8192 samples per block for the module.
        assertEquals(8 * 1024, module.audioSystem().getBlockSize());
    }
}
