package com.zensanix.aundine.library.modules.filters;

import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.circuit.component.CurrentSource;
import com.zensanix.aundine.circuit.component.VoltageSource;
import com.zensanix.aundine.engine.fx.modules.MonoAtomicModule;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.util.Utils;

/**
 * Passive shelving low-pass: R2 in series from the input to the output, and R1 in series with C
 * from the output to ground. H(s) = (1 + s*R1*C) / (1 + s*(R1 + R2)*C): gain 1 at DC and
 * R1 / (R1 + R2) at high frequencies, with the pole at 1/(2*pi*(R1 + R2)*C) and the zero at
 * 1/(2*pi*R1*C). R1 = 0 gives a plain RC low-pass at 1/(2*pi*R2*C); a very large R1 gives a flat
 * response.
 */
public class LowPassRRCFilter extends MonoAtomicModule {

    private CurrentSource shuntResistor = new CurrentSource("R1");
    private CurrentSource seriesResistor = new CurrentSource("R2");
    private VoltageSource capacitor = new VoltageSource("C");

    // Capacitor state of the trapezoidal companion model
    private double state;

    private double capacitorResistance;
    private double loopResistance;
    private double shuntResistance;

    public LowPassRRCFilter(AudioSystem system) {
        super(system);
    }

    @Override
    public void init() {
        addParameter(shuntResistor);
        addParameter(seriesResistor);
        addParameter(capacitor);

        addPrepareToParameters();
        addPrepareOnSampleRateChange();
    }

    /**
     * The capacitor becomes T/(2C) in series with a source that holds its state (the bilinear
     * transform), so the DC and high-frequency gains are exact. The state is kept when the
     * resistors change.
     */
    @Override
    public void prepare() {
        capacitorResistance = getInverseSampleRate() / (2.0 * getParameterValue(capacitor));
        loopResistance = getParameterValue(shuntResistor) + getParameterValue(seriesResistor) + capacitorResistance;
        shuntResistance = getParameterValue(shuntResistor) + capacitorResistance;
    }

    @Override
    protected double processSample(double input) {
        // Loop current through R2, R1 and C
        double current = (input - state) / loopResistance;
        double output = state + shuntResistance * current;
        state += 2.0 * capacitorResistance * current;
        return output;
    }

    @Override
    public void reset() {
        state = 0.0;
        super.reset();
    }

    @Override
    public PluginDescriptor descriptor() {
        return new PluginDescriptor("bc7e90c0-822d-4952-83ef-98456f647b1b",
                "Shelving low-pass filter (with R1, R2 and C parameters)",
                "Passive RRC shelf: series R2, shunt R1 and C.",
                Utils.getVendor(), new ParamRange(0, 0, 1));
    }
}
