package com.zensanix.plugins.theking.plugin;

import static com.zensanix.plugins.theking.plugin.HostRun.BLOCK;
import static com.zensanix.plugins.theking.plugin.HostRun.RATE;
import static com.zensanix.plugins.theking.plugin.HostRun.finite;
import static com.zensanix.plugins.theking.plugin.HostRun.levelDb;
import static com.zensanix.plugins.theking.plugin.HostRun.play;
import static com.zensanix.plugins.theking.plugin.HostRun.started;
import static com.zensanix.plugins.theking.plugin.HostRun.tones;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

/**
 * Job T2: a host runs audio through TheKing (main chain and air chain) at every quality, in mono
 * and stereo, and bypassed.
 */
class TheKingAudioTest {

    @Test
    void hostRunsMonoAndStereoAtEveryQualityAndBypass() {
        TheKing plugin = started();
        double[][] leftOnly = tones(RATE, 2, 4 * BLOCK, 0.1, 110, 138.6, 164.8, 5000);
        Arrays.fill(leftOnly[1], 0.0);

        plugin.setParameter(13, 1f);
        for (float quality : new float[] {0f, 0.5f, 1f}) {
            plugin.setParameter(14, quality);
            double[][] out = play(plugin, leftOnly, BLOCK);
            assertTrue(finite(out), plugin.getParameterDisplay(14));
            assertTrue(levelDb(out[0], 110, RATE) > -40, plugin.getParameterDisplay(14));
            // in stereo the right channel is processed from its own (silent) input
            assertTrue(Arrays.stream(out[1]).allMatch(v -> Math.abs(v) < 1e-6));
        }

        float[][] mono = {new float[BLOCK]};
        for (int i = 0; i < BLOCK; i++) {
            mono[0][i] = (float) leftOnly[0][i];
        }
        float[][] monoOut = new float[1][BLOCK];
        plugin.processReplacing(mono, monoOut, BLOCK);
        assertTrue(Math.abs(monoOut[0][BLOCK - 1]) > 1e-3);

        // A mode change fades the right channel in over one block, and the right channel takes
        // a switch one block late, so both are compared from the second block on.
        plugin.setParameter(13, 0f);
        double[][] monoMode = play(plugin, leftOnly, BLOCK);
        assertArrayEquals(fromSecondBlock(monoMode[0]), fromSecondBlock(monoMode[1]));

        plugin.setParameter(13, 1f);
        plugin.setParameter(16, 1f);
        double[][] bypassed = play(plugin, leftOnly, BLOCK);
        assertArrayEquals(leftOnly[0], bypassed[0]);
        assertArrayEquals(fromSecondBlock(leftOnly[1]), fromSecondBlock(bypassed[1]));
        plugin.close();
    }

    @Test
    void sampleRateAndBlockSizeChangesPrepareTheModulesAgain() {
        TheKing plugin = started();
        plugin.setParameter(3, 1f);
        double at44k = levelDb(play(plugin, tones(RATE, 1, 16 * BLOCK, 0.001, 120), BLOCK)[0], 120, RATE);

        plugin.stopProcess();
        plugin.setSampleRate(96_000f);
        plugin.setBlockSize(4 * BLOCK);
        plugin.startProcess();
        double at96k = levelDb(play(plugin, tones(96_000, 1, 32 * BLOCK, 0.001, 120), 4 * BLOCK)[0], 120, 96_000);
        // The low band's peak stays at 120 Hz; unprepared, it would sit at 263 Hz.
        assertEquals(at44k, at96k, 0.5);
        plugin.close();
    }

    private static double[] fromSecondBlock(double[] x) {
        return Arrays.copyOfRange(x, BLOCK, x.length);
    }
}
