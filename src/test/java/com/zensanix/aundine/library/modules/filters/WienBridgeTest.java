package com.zensanix.aundine.library.modules.filters;

import static com.zensanix.aundine.library.modules.filters.FilterProbe.channel;
import static com.zensanix.aundine.library.modules.filters.FilterProbe.gainDb;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zensanix.aundine.engine.fx.manager.ModuleChannel;
import org.junit.jupiter.api.Test;

/**
 * The Wien band with the values of TheKing's HighMidEq tuned to 1 kHz: R = 1 k + 1/(2*pi*0.5 nF*1 kHz),
 * centre 1/(2*pi*R*0.5 nF) = 996.9 Hz.
 */
class WienBridgeTest {

    private static final double SR = 44_100;
    private static final double R = 1000 + 1 / (2 * Math.PI * 0.5e-9 * 1000);
    private static final double F0 = 1 / (2 * Math.PI * R * 0.5e-9);

    private static ModuleChannel band(double rp1, double rp2) {
        return channel(WienBridge.class, SR, "R1", R, "R2", R, "C1", 0.5e-9, "C2", 0.5e-9, "Rp1", rp1, "Rp2", rp2,
                "Ra", 100e3, "Rf1", 5600.0, "Rf2", 5600.0, "Rg", 22e3);
    }

    @Test
    void swappedPotLegsGiveTheReciprocalGainAtTheCentre() {
        assertEquals(0.0, gainDb(band(5100, 5100), F0, SR), 0.01);
        ModuleChannel boost = band(10_100, 100);
        double boostDb = gainDb(boost, F0, SR);
        assertTrue(boostDb > 10, "boost " + boostDb);
        assertTrue(boostDb > gainDb(boost, F0 * 0.8, SR) && boostDb > gainDb(boost, F0 * 1.25, SR));
        assertEquals(0.0, gainDb(boost, 10, SR), 0.2);
        // TheKing's de-emphasis is the exact negative of its emphasis
        assertEquals(-boostDb, gainDb(band(100, 10_100), F0, SR), 0.01);
    }
}
