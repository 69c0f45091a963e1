/*
 * Diode current as saturation current times exp of voltage over emission coefficient times
 * 0.025695, minus one.
 */
package com.zensanix.aundine.circuit.device;

public class DiodeModel extends AbstractDevice {
    private double saturationCurrent;
    private final double emissionCoefficient;
    private double thermalVoltage;

    public DiodeModel(double saturationCurrent, double emissionCoefficient) {
        super((Void)null);
        this.saturationCurrent = saturationCurrent;
        this.emissionCoefficient = emissionCoefficient;
        thermalVoltage = emissionCoefficient * 0.025695;
    }

    @Override
    public double evaluate(double x) {
        // Zero voltage gives zero current, and large reverse voltage approaches minus
        // saturationCurrent.
        return saturationCurrent * (Math.exp(x/thermalVoltage) - 1);
    }
}
