package com.zensanix.plugins.theking.plugin;

import static com.zensanix.plugins.theking.plugin.HostRun.BLOCK;
import static com.zensanix.plugins.theking.plugin.HostRun.RATE;
import static com.zensanix.plugins.theking.plugin.HostRun.play;
import static com.zensanix.plugins.theking.plugin.HostRun.started;
import static com.zensanix.plugins.theking.plugin.HostRun.tones;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Job T4: TheKing starts on its "Initial preset", whose values reach both the host and the audio.
 */
class TheKingPresetTest {

    // The preset's values as the host sees them: choices read as their bin, switches just below 0.5
    private static final float[] PRESET = {0.5f, 0.75f, 0.85f, 0.5f, 0.5f, 1 / 3f, 1f, 0.5f, 0.75f, 0.375f,
        0f, 1f, 0.375f, 0.499f, 0f, 0.5f, 0.499f};

    @Test
    void initialPresetSetsTheParametersAndTheModules() {
        TheKing preset = started();
        assertEquals("Initial preset", preset.getProgramName());
        for (int i = 0; i < PRESET.length; i++) {
            assertEquals(PRESET[i], preset.getParameter(i), 1e-6, preset.getParameterName(i));
        }
        assertEquals("1002.37", preset.getParameterDisplay(2));
        assertEquals("-1.50", preset.getParameterDisplay(9));
        assertEquals("on+off", preset.getParameterDisplay(6));
        assertEquals("18", preset.getParameterDisplay(11));

        // The same values set one by one by the host give the same sound.
        TheKing byHand = started();
        for (int i = 0; i < PRESET.length; i++) {
            byHand.setParameter(i, PRESET[i]);
        }
        double[][] chord = tones(RATE, 1, 8 * BLOCK, 0.05, 110, 138.6, 164.8, 220, 7000);
        double[] expected = play(byHand, chord, BLOCK)[0];
        double[] actual = play(preset, chord, BLOCK)[0];
        assertTrue(expected[BLOCK] != 0.0);
        assertArrayEquals(expected, actual, 1e-6);
        preset.close();
        byHand.close();
    }
}
