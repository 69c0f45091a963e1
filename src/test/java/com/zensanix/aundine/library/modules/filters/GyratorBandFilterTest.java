/*
 * Checks GyratorBandFilter through FilterProbe's ModuleChannel. The pot legs Rp1 and Rp2 should
 * boost or cut the centre frequency F0 while leaving 10 kHz flat, and the centre level should hold
 * after a sample rate change. BOOST_DB is the closed-form centre level that the measurements are
 * compared with.
 */
package com.zensanix.aundine.library.modules.filters;

import static com.zensanix.aundine.library.modules.filters.FilterProbe.channel;
import static com.zensanix.aundine.library.modules.filters.FilterProbe.gainDb;
import static com.zensanix.aundine.library.modules.filters.FilterProbe.system;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zensanix.aundine.engine.fx.manager.ModuleChannel;
import com.zensanix.aundine.engine.host.SystemEvent;
import org.junit.jupiter.api.Test;

/**
 * The gyrator band with the values of TheKing's Low: centre 1/(2*pi*sqrt(R1*R2*C1*C2)) = 120.9 Hz.
 */
class GyratorBandFilterTest {

    private static final double F0 = 1.0 / (2 * Math.PI * Math.sqrt(350.0 * 470e3 * 937e-9 * 11.25e-9));
    // At f0 the resonator is R1: (1 + Rout/Rp2 + G*R1) / (1 + Rin/Rp1 + G*R1) with G = 1/Rp1 + 1/Rp2
    private static final double G = 1 / 10_100.0 + 1 / 100.0;
    /**
     * G * 350 is about 3.535, so the ratio is 24.535 / 4.733, about 5.18, which is roughly 14.3
     * dB.
     */
    private static final double BOOST_DB = 20 * Math.log10((1 + 2000 / 100.0 + G * 350) / (1 + 2000 / 10_100.0 + G * 350));

    private static ModuleChannel band(double sampleRate, double rp1, double rp2) {
        return channel(GyratorBandFilter.class, sampleRate, "Rin", 2000.0, "Rout", 2000.0, "Rp1", rp1, "Rp2", rp2,
                "R1", 350.0, "R2", 470e3, "C1", 937e-9, "C2", 11.25e-9);
    }

    @Test
    void potSplitBoostsOrCutsTheCentreOnly() {
        // Equal legs of 5100 make the numerator and denominator of the formula identical, giving 0
        // dB.
        assertEquals(0.0, gainDb(band(44_100, 5100, 5100), F0, 44_100), 0.01);
        ModuleChannel boost = band(44_100, 10_100, 100);
        assertEquals(BOOST_DB, gainDb(boost, F0, 44_100), 0.05);
        assertEquals(0.0, gainDb(boost, 10_000, 44_100), 0.2);
        // Swapping the legs swaps 2000/100 and 2000/10100 while G stays the same, so the ratio
        // inverts and the dB value changes sign.
        assertEquals(-BOOST_DB, gainDb(band(44_100, 100, 10_100), F0, 44_100), 0.05);
    }

    @Test
    void centreStaysAfterASampleRateChange() {
        ModuleChannel boost = band(44_100, 10_100, 100);
        // The event hands the channel a new system at 96 kHz, and the next measurement uses that
        // rate.
        boost.processSystemEvent(SystemEvent.SAMPLE_RATE_CHANGED, system(96_000));
        assertEquals(BOOST_DB, gainDb(boost, F0, 96_000), 0.05);
    }
}
