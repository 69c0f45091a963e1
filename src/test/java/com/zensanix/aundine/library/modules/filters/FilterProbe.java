package com.zensanix.aundine.library.modules.filters;

import com.zensanix.aundine.engine.fx.manager.ModuleChannel;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.system.config.BusConfiguration;
import com.zensanix.aundine.engine.system.config.layout.BusLayout;
import com.zensanix.aundine.model.Value;

/**
 * Builds a filter module in a ModuleChannel, as the super modules do, and measures its gain for
 * a sine.
 */
final class FilterProbe {

    private FilterProbe() {
    }

    static AudioSystem system(double sampleRate) {
        AudioSystem system = new AudioSystem(null, new BusConfiguration(new BusLayout(2)));
        system.setSampleRate(sampleRate);
        system.setBlockSize(512);
        return system;
    }

    /** The module class with the given name/value pairs, prepared and running. */
    static ModuleChannel channel(Class<?> module, double sampleRate, Object... namesAndValues) {
        ModuleChannel channel = new ModuleChannel(module, system(sampleRate));
        for (int i = 0; i < namesAndValues.length; i += 2) {
            channel.setParameter((String) namesAndValues[i], new Value(namesAndValues[i + 1]));
        }
        channel.prepare();
        channel.run();
        return channel;
    }

    /** Gain in dB of a 1 s sine at f, read over its second half; NaN if any sample is not finite. */
    static double gainDb(ModuleChannel channel, double f, double sampleRate) {
        int n = (int) sampleRate;
        double[][] in = new double[1][n];
        double[][] out = new double[1][n];
        for (int i = 0; i < n; i++) {
            in[0][i] = Math.sin(2 * Math.PI * f * i / sampleRate);
        }
        channel.reset();
        channel.process(in, out, n);
        double re = 0, im = 0;
        for (int i = n / 2; i < n; i++) {
            if (!Double.isFinite(out[0][i])) {
                return Double.NaN;
            }
            re += out[0][i] * Math.cos(2 * Math.PI * f * i / sampleRate);
            im += out[0][i] * Math.sin(2 * Math.PI * f * i / sampleRate);
        }
        return 20 * Math.log10(2 * Math.hypot(re, im) / (n - n / 2));
    }
}
