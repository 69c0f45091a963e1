/*
 * Builds a ModuleChannel around Gain at 44.1 kHz with 512-sample blocks and then sends it
 * BLOCK_SIZE_CHANGED with a system running 16 times the rate and blocks of 1 << 20 samples. It
 * measures how many bytes the current thread allocates while handling that event, then checks the
 * channel still applies its 0.5 gain.
 */
package com.zensanix.aundine.engine.fx.manager;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.host.SystemEvent;
import com.zensanix.aundine.engine.system.config.BusConfiguration;
import com.zensanix.aundine.engine.system.config.layout.BusLayout;
import com.zensanix.aundine.library.modules.Gain;
import com.zensanix.aundine.model.Value;
import java.lang.management.ManagementFactory;
import org.junit.jupiter.api.Test;

/**
 * A sub-module's channel (no oversampling support) gets the block size of its parent at the
 * oversampled rate, 16 times the host's at 16x.
 */
class ModuleChannelTest {

    @Test
    void channelWithoutOversamplingBuildsNoOversamplingBuffers() {
        AudioSystem system = new AudioSystem(null, new BusConfiguration(new BusLayout(2)));
        system.setSampleRate(44_100);
        system.setBlockSize(512);
        ModuleChannel channel = new ModuleChannel(Gain.class, system);
        channel.setParameter("gain", new Value(0.5));
        // prepare and then run, in that order, put the channel in the state that process is called
        // from below.
        channel.prepare();
        channel.run();

        AudioSystem oversampled = new AudioSystem(null, new BusConfiguration(new BusLayout(2)));
        oversampled.setSampleRate(44_100 * 16);
        // 1 << 20 is 1,048,576 samples per block.
        oversampled.setBlockSize(1 << 20);
        // The com.sun.management extension of ThreadMXBean gives per-thread allocation counts; the
        // cast fails on a JVM that does not provide it.
        com.sun.management.ThreadMXBean threads = (com.sun.management.ThreadMXBean) ManagementFactory.getThreadMXBean();
        long before = threads.getCurrentThreadAllocatedBytes();
        // The event runs on this thread, so the bytes it allocates show up in the counter.
        channel.processSystemEvent(SystemEvent.BLOCK_SIZE_CHANGED, oversampled);
        // Oversampling buffers for this block would take some 600 MB, in every sub-module.
        assertTrue(threads.getCurrentThreadAllocatedBytes() - before < 1 << 20);

        double[][] out = new double[1][2];
        // Two samples through gain 0.5: 1.0 gives 0.5 and -0.5 gives -0.25.
        channel.process(new double[][] {{1.0, -0.5}}, out, 2);
        assertArrayEquals(new double[] {0.5, -0.25}, out[0]);
    }
}
