package com.zensanix.aundine.library.modules.filters;

import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.circuit.component.CurrentSource;
import com.zensanix.aundine.circuit.component.VoltageSource;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.util.Utils;

/**
 * One band of a gyrator graphic equaliser: a peaking (bell) filter. The op-amp's non-inverting
 * input takes the signal through Rin and its inverting input the output through Rout; the pot
 * between the two inputs (Rp1 on the input side, Rp2 on the output side) has its wiper on a series
 * resonator to ground: the series capacitor C1 and the gyrator (its capacitor C2 and R2, its output
 * resistor R1), which acts as R1 in series with L = R1*R2*C2, so the centre is
 * f0 = 1/(2*pi*sqrt(R1*R2*C1*C2)). With G = 1/Rp1 + 1/Rp2 and the resonator impedance Z,
 * H = (1 + Rout/Rp2 + G*Z) / (1 + Rin/Rp1 + G*Z): Rp1 above Rp2 boosts, Rp1 below Rp2 cuts, equal
 * legs (with Rin = Rout) are flat, and far from f0 the gain is 1.
 */
public class GyratorBandFilter extends PeakingFilter {

    private CurrentSource inputResistor = new CurrentSource("Rin");
    private CurrentSource outputResistor = new CurrentSource("Rout");
    private CurrentSource potInputLeg = new CurrentSource("Rp1");
    private CurrentSource potOutputLeg = new CurrentSource("Rp2");
    private CurrentSource resistor1 = new CurrentSource("R1");
    private CurrentSource resistor2 = new CurrentSource("R2");
    private VoltageSource capacitor1 = new VoltageSource("C1");
    private VoltageSource capacitor2 = new VoltageSource("C2");

    public GyratorBandFilter(AudioSystem system) {
        super(system);
    }

    @Override
    public void init() {
        addParameter(inputResistor);
        addParameter(outputResistor);
        addParameter(potInputLeg);
        addParameter(potOutputLeg);
        addParameter(resistor1);
        addParameter(resistor2);
        addParameter(capacitor1);
        addParameter(capacitor2);

        addPrepareToParameters();
        addPrepareOnSampleRateChange();
    }

    /**
     * H(s) = (m*s^2 + p*s + 1) / (m*s^2 + q*s + 1) with m = L*C1, p = C1*(R1 + (1 + Rout/Rp2)/G)
     * and q = C1*(R1 + (1 + Rin/Rp1)/G).
     */
    @Override
    public void prepare() {
        double rp1 = getParameterValue(potInputLeg);
        double rp2 = getParameterValue(potOutputLeg);
        double c1 = getParameterValue(capacitor1);
        double r1 = getParameterValue(resistor1);
        double g = 1.0 / rp1 + 1.0 / rp2;
        double m = r1 * getParameterValue(resistor2) * getParameterValue(capacitor2) * c1;
        double p = c1 * (r1 + (1.0 + getParameterValue(outputResistor) / rp2) / g);
        double q = c1 * (r1 + (1.0 + getParameterValue(inputResistor) / rp1) / g);
        setPeaking(m, p, q, 1.0);
    }

    @Override
    public PluginDescriptor descriptor() {
        return new PluginDescriptor("8a3d6f21-4c7e-4b90-b5e2-1f9c0d7a6e34",
                "Gyrator band filter",
                "Boost/cut band of a gyrator graphic equaliser.",
                Utils.getVendor(), new ParamRange(0, 0, 1));
    }
}
