package com.zensanix.plugins.malefica.plugin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zensanix.aundine.handling.ExceptionHandler;

import java.util.Arrays;

import jvst.wrapper.valueobjects.VSTSpeakerArrangement;
import org.junit.jupiter.api.Test;

/**
 * Job M2: a host runs audio through Malefica's chain and changes its switches, rate and state.
 */
class MaleficaAudioTest {

    /** Block size; a 375 Hz tone at 48000 Hz fills it with exactly 4 periods. */
    private static final int N = 512;

    @Test
    void hostRunsAToneThroughTheDistortion() {
        Malefica plugin = new Malefica(0L);
        // dist type "crunchy", set like a program before processing starts
        plugin.setParameter(4, 0f);
        plugin.setBlockSizeAndSampleRate(N, 48000f);
        plugin.startProcess();
        float[][] in = {tone(0.3), new float[N]};

        float[][] out = run(plugin, in);
        double crunchy = rms(out[0]);
        // clipped: a strong third harmonic, and the right channel copies the left in mono
        assertTrue(harmonic(out[0], 3) > 0.1 * harmonic(out[0], 1));
        assertArrayEquals(out[0], out[1]);

        // "solid" sounds other than the "crunchy" set before the start
        plugin.setParameter(4, 0.5f);
        double solid = rms(run(plugin, in)[0]);
        assertTrue(Math.abs(solid - crunchy) > 0.1 * solid, crunchy + " vs " + solid);

        // level +6 dB doubles the output
        plugin.setParameter(0, 1f);
        assertEquals(2.0, rms(run(plugin, in)[0]) / solid, 0.05);

        // the same samples at another rate give another output once the modules are re-prepared;
        // quality 8x too, then back to 1x
        for (float quality : new float[]{1f, 0f}) {
            plugin.setParameter(8, quality);
            float[] at48k = run(plugin, in)[0];
            plugin.setSampleRate(44100f);
            float[] at44k = run(plugin, in)[0];
            assertTrue(maxDifference(at48k, at44k) > 0.05, "quality " + quality);
            plugin.setBlockSize(N);
            plugin.setSampleRate(48000f);
            assertEquals(rms(at48k), rms(run(plugin, in)[0]), 0.01 * rms(at48k));
        }

        // stereo: the silent right channel runs its own chain
        plugin.setParameter(7, 1f);
        out = run(plugin, in);
        assertTrue(rms(out[1]) < 0.001 * rms(out[0]), rms(out[1]) + " vs " + rms(out[0]));

        // bypass gives the input back, through process too
        plugin.setParameter(5, 1f);
        assertArrayEquals(in[0], run(plugin, in)[0]);
        float[][] copied = {filled(0.25f), filled(0.25f)};
        plugin.process(in, copied, N);
        assertArrayEquals(in[0], copied[0]);

        // stopped, the plug-in leaves the outputs alone
        plugin.stopProcess();
        float[][] untouched = {filled(7f), filled(7f)};
        plugin.processReplacing(in, untouched, N);
        assertArrayEquals(filled(7f), untouched[0]);
        plugin.close();
    }

    @Test
    void everyOutputIsWrittenWhateverTheInputCount() {
        Malefica plugin = new Malefica(0L) {
            @Override
            protected ExceptionHandler getExceptionHandler() {
                return null; // a failure is thrown here instead of opening the report
            }
        };
        plugin.setBlockSizeAndSampleRate(N, 48000f);
        // one input, two outputs: in mono the right output copies the left, through both paths
        plugin.setSpeakerArrangement(new VSTSpeakerArrangement(1), new VSTSpeakerArrangement(2));
        float[][] out = {filled(7f), filled(7f)};
        plugin.processReplacing(new float[][]{tone(0.3)}, out, N);
        assertArrayEquals(out[0], out[1]);
        out = new float[][]{filled(7f), filled(7f)};
        plugin.process(new float[][]{tone(0.3)}, out, N);
        assertArrayEquals(out[0], out[1]);
        // two inputs, one output
        plugin.setSpeakerArrangement(new VSTSpeakerArrangement(2), new VSTSpeakerArrangement(1));
        out = new float[][]{filled(7f)};
        plugin.process(new float[][]{tone(0.3), tone(0.3)}, out, N);
        assertTrue(rms(out[0]) < 1, "output " + rms(out[0]));
        plugin.close();
    }

    /** Runs enough blocks for the chain to settle and returns the last one. */
    private static float[][] run(Malefica plugin, float[][] in) {
        double[][] inputs = new double[2][N];
        double[][] outputs = new double[2][N];
        for (int k = 0; k < 24; k++) {
            for (int c = 0; c < 2; c++) {
                for (int i = 0; i < N; i++) {
                    inputs[c][i] = in[c][i];
                }
            }
            plugin.processDoubleReplacing(inputs, outputs, N);
        }
        float[][] last = new float[2][N];
        plugin.processReplacing(in, last, N);
        return last;
    }

    private static float[] tone(double amplitude) {
        float[] x = new float[N];
        for (int i = 0; i < N; i++) {
            x[i] = (float) (amplitude * Math.sin(2 * Math.PI * 4 * i / N));
        }
        return x;
    }

    private static float[] filled(float value) {
        float[] x = new float[N];
        Arrays.fill(x, value);
        return x;
    }

    private static double rms(float[] x) {
        double sum = 0;
        for (float v : x) {
            sum += v * v;
        }
        return Math.sqrt(sum / x.length);
    }

    /** Amplitude of the k-th harmonic of the 4-period tone. */
    private static double harmonic(float[] x, int k) {
        double sin = 0, cos = 0;
        for (int i = 0; i < N; i++) {
            sin += x[i] * Math.sin(2 * Math.PI * 4 * k * i / N);
            cos += x[i] * Math.cos(2 * Math.PI * 4 * k * i / N);
        }
        return 2 * Math.hypot(sin, cos) / N;
    }

    private static double maxDifference(float[] a, float[] b) {
        double max = 0;
        for (int i = 0; i < N; i++) {
            max = Math.max(max, Math.abs(a[i] - b[i]));
        }
        return max;
    }
}
