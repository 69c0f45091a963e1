package com.zensanix.aundine.circuit.component;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zensanix.aundine.circuit.ElementFactory;
import com.zensanix.aundine.circuit.device.Polarity;

import org.junit.jupiter.api.Test;

/**
 * A transistor takes its gains and saturation current in the order its configuration names them.
 */
class BjtModelTest {

    @Test
    void currentsFollowTheConfiguredGainsAndSaturationCurrent() {
        BjtModel model = new BjtModel("T");
        model.setValue(ElementFactory.transistorOf(Polarity.NPN, 100, 2, 1e-14));
        double forward = Math.exp(0.6 / 0.025695) - 1;
        // forward active: Ic = Is * (e^(Vbe/Vt) - 1) and Ib = Ic / betaF
        assertEquals(1e-14 * forward, model.collectorCurrent(0.6, 0), 1e-18);
        assertEquals(1e-14 * forward / 100, model.baseCurrent(0.6, 0), 1e-20);
    }
}
