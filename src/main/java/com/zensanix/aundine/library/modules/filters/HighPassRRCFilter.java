package com.zensanix.aundine.library.modules.filters;

import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.circuit.component.CurrentSource;
import com.zensanix.aundine.circuit.component.VoltageSource;
import com.zensanix.aundine.engine.fx.modules.MonoAtomicModule;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.util.Utils;

/**
 * Passive shelving high-pass, the mirror of LowPassRRCFilter: R1 in parallel with C from the input
 * to the output, and R2 from the output to ground. H(s) = (R2 + s*R1*R2*C) / (R1 + R2 + s*R1*R2*C):
 * gain R2 / (R1 + R2) at DC and 1 at high frequencies, with the zero at 1/(2*pi*R1*C) and the pole
 * at (R1 + R2)/(2*pi*R1*R2*C). R2 = 0 mutes the output; a very large R2 gives a flat response.
 */
public class HighPassRRCFilter extends MonoAtomicModule {

    private CurrentSource seriesResistor = new CurrentSource("R1");
    private CurrentSource shuntResistor = new CurrentSource("R2");
    private VoltageSource capacitor = new VoltageSource("C");

    // Capacitor state of the trapezoidal companion model
    private double state;

    private double inputWeight;
    private double stateWeight;

    public HighPassRRCFilter(AudioSystem system) {
        super(system);
    }

    @Override
    public void init() {
        addParameter(seriesResistor);
        addParameter(shuntResistor);
        addParameter(capacitor);

        addPrepareToParameters();
        addPrepareOnSampleRateChange();
    }

    /**
     * The capacitor becomes T/(2C) in series with a source that holds its state (the bilinear
     * transform), so the DC and high-frequency gains are exact. The node equation of the series
     * branch is multiplied through by R2, so R2 = 0 needs no special case. The state is kept when
     * the resistors change.
     */
    @Override
    public void prepare() {
        double capacitorResistance = getInverseSampleRate() / (2.0 * getParameterValue(capacitor));
        double r2 = getParameterValue(shuntResistor);
        stateWeight = r2 / capacitorResistance;
        inputWeight = 1.0 / (1.0 + r2 / getParameterValue(seriesResistor) + stateWeight);
    }

    @Override
    protected double processSample(double input) {
        // Voltage across the series branch (R1 parallel with C)
        double branch = (input + stateWeight * state) * inputWeight;
        state = 2.0 * branch - state;
        return input - branch;
    }

    @Override
    public void reset() {
        state = 0.0;
        super.reset();
    }

    @Override
    public PluginDescriptor descriptor() {
        return new PluginDescriptor("5f0e7c3a-2b8d-4e61-9a4c-7d2e8b1f6c05",
                "Shelving high-pass filter (with R1, R2 and C parameters)",
                "Passive RRC shelf: series R1 parallel with C, shunt R2.",
                Utils.getVendor(), new ParamRange(0, 0, 1));
    }
}
