package com.zensanix.plugins.theking.plugin;

/**
 * Feeds TheKing block by block as a host does and measures what comes out.
 */
final class HostRun {

    static final float RATE = 44_100f;
    static final int BLOCK = 512;

    private HostRun() {
    }

    /** TheKing started at 44.1 kHz with 512-sample blocks. */
    static TheKing started() {
        TheKing plugin = new TheKing(0L);
        plugin.setSampleRate(RATE);
        plugin.setBlockSize(BLOCK);
        plugin.startProcess();
        return plugin;
    }

    /** A sum of sines at the rate, amplitude each, length samples on every channel. */
    static double[][] tones(double rate, int channels, int length, double amplitude, double... frequencies) {
        double[][] x = new double[channels][length];
        for (int c = 0; c < channels; c++) {
            for (int i = 0; i < length; i++) {
                for (double f : frequencies) {
                    x[c][i] += amplitude * Math.sin(2 * Math.PI * f * i / rate);
                }
            }
        }
        return x;
    }

    /** Runs the input (a whole number of blocks long) through processDoubleReplacing. */
    static double[][] play(TheKing plugin, double[][] input, int block) {
        double[][] output = new double[input.length][input[0].length];
        for (int at = 0; at < input[0].length; at += block) {
            double[][] in = new double[input.length][block];
            double[][] out = new double[input.length][block];
            for (int c = 0; c < input.length; c++) {
                System.arraycopy(input[c], at, in[c], 0, block);
            }
            plugin.processDoubleReplacing(in, out, block);
            for (int c = 0; c < input.length; c++) {
                System.arraycopy(out[c], 0, output[c], at, block);
            }
        }
        return output;
    }

    /** Level in dB of the sine at f over the second half of x. */
    static double levelDb(double[] x, double f, double rate) {
        double re = 0, im = 0;
        for (int i = x.length / 2; i < x.length; i++) {
            re += x[i] * Math.cos(2 * Math.PI * f * i / rate);
            im += x[i] * Math.sin(2 * Math.PI * f * i / rate);
        }
        return 20 * Math.log10(2 * Math.hypot(re, im) / (x.length - x.length / 2));
    }

    /** Level in dB of a 0.1 s tone at f (amplitude 0.1) once the host has set the parameter. */
    static double levelDb(TheKing plugin, int index, float value, double f) {
        plugin.setParameter(index, value);
        return levelDb(play(plugin, tones(RATE, 1, 8 * BLOCK, 0.1, f), BLOCK)[0], f, RATE);
    }

    static boolean finite(double[][] x) {
        for (double[] channel : x) {
            for (double v : channel) {
                if (!Double.isFinite(v)) {
                    return false;
                }
            }
        }
        return true;
    }
}
