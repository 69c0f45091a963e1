package com.zensanix.aundine.library.modules.filters;

import com.zensanix.aundine.callbacks.ParamRange;
import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.circuit.component.CurrentSource;
import com.zensanix.aundine.circuit.component.VoltageSource;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.util.Utils;

/**
 * Op-amp boost/cut band whose selective network is a Wien network: R1 and C1 in series, R2 in
 * parallel with C2, centre f0 = 1/(2*pi*sqrt(R1*R2*C1*C2)). The summing amplifier takes the input
 * through Rf1 and its output through Rf2; the pot lies between its input and output ends (Rp1 the
 * leg to the output end, Rp2 the leg to the input end). The wiper, loaded by Ra, drives the Wien
 * band-pass, made up to unity at f0 and amplified by Rg/Rf1, which joins the input at the summing
 * node. At f0, with D = 1/Rp1 + 1/Rp2 + 1/Ra and k = Rg/Rf1,
 * H = (Rf2/Rf1) * (D + k/Rp2) / (D + (Rf2/Rf1)*k/Rp1): Rp1 above Rp2 boosts, Rp1 below Rp2 cuts,
 * equal legs are flat, and with Rf1 = Rf2 swapping the legs gives exactly the reciprocal gain.
 */
public class WienBridge extends PeakingFilter {

    private CurrentSource seriesResistor = new CurrentSource("R1");
    private CurrentSource shuntResistor = new CurrentSource("R2");
    private VoltageSource seriesCapacitor = new VoltageSource("C1");
    private VoltageSource shuntCapacitor = new VoltageSource("C2");
    private CurrentSource potOutputLeg = new CurrentSource("Rp1");
    private CurrentSource potInputLeg = new CurrentSource("Rp2");
    private CurrentSource loadResistor = new CurrentSource("Ra");
    private CurrentSource inputResistor = new CurrentSource("Rf1");
    private CurrentSource feedbackResistor = new CurrentSource("Rf2");
    private CurrentSource gainResistor = new CurrentSource("Rg");

    public WienBridge(AudioSystem system) {
        super(system);
    }

    @Override
    public void init() {
        addParameter(seriesResistor);
        addParameter(shuntResistor);
        addParameter(seriesCapacitor);
        addParameter(shuntCapacitor);
        addParameter(potOutputLeg);
        addParameter(potInputLeg);
        addParameter(loadResistor);
        addParameter(inputResistor);
        addParameter(feedbackResistor);
        addParameter(gainResistor);

        addPrepareToParameters();
        addPrepareOnSampleRateChange();
    }

    /**
     * The unity band-pass is b*s / (m*s^2 + b*s + 1) with m = R1*R2*C1*C2 and
     * b = R1*C1 + R2*C2 + R2*C1, so H(s) = r * (m*s^2 + p*s + 1) / (m*s^2 + q*s + 1) with
     * r = Rf2/Rf1, p = b*(1 + k/(Rp2*D)) and q = b*(1 + r*k/(Rp1*D)).
     */
    @Override
    public void prepare() {
        double r1 = getParameterValue(seriesResistor);
        double r2 = getParameterValue(shuntResistor);
        double c1 = getParameterValue(seriesCapacitor);
        double c2 = getParameterValue(shuntCapacitor);
        double rp1 = getParameterValue(potOutputLeg);
        double rp2 = getParameterValue(potInputLeg);
        double ratio = getParameterValue(feedbackResistor) / getParameterValue(inputResistor);
        double k = getParameterValue(gainResistor) / getParameterValue(inputResistor);
        double d = 1.0 / rp1 + 1.0 / rp2 + 1.0 / getParameterValue(loadResistor);
        double b = r1 * c1 + r2 * c2 + r2 * c1;
        double p = b * (1.0 + k / (rp2 * d));
        double q = b * (1.0 + ratio * k / (rp1 * d));
        setPeaking(r1 * r2 * c1 * c2, p, q, ratio);
    }

    @Override
    public PluginDescriptor descriptor() {
        return new PluginDescriptor("c41e9b57-6a2f-4d83-8e0b-3b5f7a9d2c18",
                "Wien bridge band filter",
                "Boost/cut band with a Wien selective network.",
                Utils.getVendor(), new ParamRange(0, 0, 1));
    }
}
