package com.zensanix.aundine.library.modules.filters;

import static com.zensanix.aundine.library.modules.filters.FilterProbe.channel;
import static com.zensanix.aundine.library.modules.filters.FilterProbe.gainDb;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The shelving high-pass behind TheKing's LowShelfFilter: R2 / (R1 + R2) at low frequencies, 1 at
 * high ones.
 */
class HighPassRRCFilterTest {

    private static final double SR = 44_100;
    // 480 Hz with 10 nF, as Low's shelf sets it
    private static final double R1 = 1.0 / (2 * Math.PI * 480 * 10e-9);

    @Test
    void lowsTakeTheDividerRatioAndHighsPass() {
        double g = 0.355;
        var cut = channel(HighPassRRCFilter.class, SR, "R1", R1, "R2", R1 * g / (1 - g), "C", 10e-9);
        assertEquals(20 * Math.log10(g), gainDb(cut, 20, SR), 0.1);
        assertEquals(0.0, gainDb(cut, 15_000, SR), 0.1);

        // The shelf's "open" R2 for gain 1 leaves the signal flat; R2 = 0 mutes it.
        var open = channel(HighPassRRCFilter.class, SR, "R1", R1, "R2", 1e9, "C", 10e-9);
        assertEquals(0.0, gainDb(open, 20, SR), 0.01);
        var shorted = channel(HighPassRRCFilter.class, SR, "R1", R1, "R2", 0.0, "C", 10e-9);
        assertTrue(gainDb(shorted, 1000, SR) < -200);
    }
}
