package com.zensanix.aundine.engine.fx.effect;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.zensanix.aundine.circuit.ElementFactory;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.library.modules.Gain;

import org.junit.jupiter.api.Test;

/**
 * Parameter changes that reach an EffectHost before it runs.
 */
class EffectHostTest {

    @Test
    void changeMadeBeforeRunTakesEffectWhenRunStarts() {
        AudioSystem system = new AudioSystem(null, null);
        system.setSampleRate(44100.0);
        EffectHost host = new EffectHost(Gain.class, system);
        host.setParameter("gain", ElementFactory.valueOf(1.0));
        host.prepare();

        // a host sets a program before it starts processing; one that never calls startProcess
        // may process a buffer before run
        host.changeParameter("gain", ElementFactory.valueOf(3.0));
        host.process(new double[][]{{0.1, -0.2}}, new double[1][2], 2);
        host.run();
        double[][] in = {{0.1, -0.2}};
        double[][] out = new double[1][2];
        host.process(in, out, 2);

        assertArrayEquals(new double[]{0.3, -0.6}, out[0], 1e-12);
    }
}
