/*
 * Transistor settings read by BjtModel on each value change: polarity picks NPN or PNP equations,
 * the gains become alpha values and current ratios, and saturation current scales every
 * exponential term. The Value payload is null; the data lives in final fields.
 */
package com.zensanix.aundine.circuit.device;

import com.zensanix.aundine.model.Value;

public class TransistorConfig extends Value {

    private final double forwardGain;
    private final double reverseGain;
    private final double saturationCurrent;
    private final Polarity polarity;

    public TransistorConfig(Polarity type ,double forwardGain, double reverseGain,
            double saturationCurrent) {
        super((Void)null);
        this.polarity          = type;
        this.forwardGain       = forwardGain;
        this.reverseGain       = reverseGain;
        this.saturationCurrent = saturationCurrent;
    }

    public Polarity getPolarity()          { return polarity; }
    public double getForwardGain()       { return forwardGain; }
    public double getReverseGain()       { return reverseGain; }
    public double getSaturationCurrent() { return saturationCurrent; }
}
