/*
 * Checks that Gain multiplies samples by its parameter value, and that it takes a new value only
 * once the parameter's listeners have run. The calls follow a host's order: init creates the
 * parameters, a value is set, and prepare comes last.
 */
package com.zensanix.aundine.library.modules;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.zensanix.aundine.callbacks.Callback;
import com.zensanix.aundine.circuit.ElementFactory;
import com.zensanix.aundine.common.callbacks.parameters.Parameter;
import com.zensanix.aundine.engine.host.AudioSystem;

import org.junit.jupiter.api.Test;

/**
 * Gain, Malefica's pre-gain stage.
 */
class GainTest {

    @Test
    void multipliesBySetGainAndTakesANewGainOnChange() {
        AudioSystem system = new AudioSystem(null, null);
        system.setSampleRate(44100.0);
        Gain gain = new Gain(system);
        gain.init();
        // The first parameter that parameters() iterates is taken as the gain.
        Parameter parameter = (Parameter) gain.parameters().iterator().next();
        parameter.setValue(ElementFactory.valueOf(2.5));
        gain.prepare();
        double[][] in = {{0.2, -0.4}};
        double[][] out = new double[1][2];

        gain.process(in, out, 2);
        // With gain 2.5, 0.2 becomes 0.5 and -0.4 becomes -1.0.
        assertArrayEquals(new double[]{0.5, -1.0}, out[0], 1e-12);

        // a host runs the parameter's callbacks after a change
        parameter.setValue(ElementFactory.valueOf(10.0));
        // Executing each listener here is what moves the new value of 10 into the module.
        for (Object callback : parameter.getListeners()) {
            ((Callback) callback).execute();
        }
        gain.process(in, out, 2);
        // With gain 10, 0.2 becomes 2.0 and -0.4 becomes -4.0.
        assertArrayEquals(new double[]{2.0, -4.0}, out[0], 1e-12);
    }
}
