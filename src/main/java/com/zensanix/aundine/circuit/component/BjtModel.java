/*
 * Transistor parameter that, on each value change, reads a TransistorConfig, caches gains and
 * saturation-current ratios, and builds an NPN or PNP equations object around itself. The
 * equations read the package-private fields at each call. The model field starts null, so a value
 * must be set before either current method is called.
 */
package com.zensanix.aundine.circuit.component;

import com.zensanix.aundine.common.callbacks.parameters.validation.Validator;
import com.zensanix.aundine.circuit.device.Polarity;
import com.zensanix.aundine.circuit.device.TransistorConfig;

public class BjtModel extends BaseComponent implements TwoPortModel {

    double Is;
    private final double Vt = 0.025695;
    private double betaF;
    private double betaR;
    private double alphaF;
    private double alphaR;
    private double Is_over_alphaF;
    double Is_over_alphaR;
    double Is_over_betaF;
    double Is_over_betaR;
    private double closeRatio;


    private TwoPortModel model;

    public BjtModel(String name, Validator... validators) {
        super(name, validators);
        }

    @Override
    protected void onValueChanged() {
        this.Is = ((TransistorConfig)getValue()).getSaturationCurrent();
        this.betaF = ((TransistorConfig)getValue()).getForwardGain();
        this.betaR=((TransistorConfig)getValue()).getReverseGain();
        // Common-base gain from beta: betaF 100 gives alphaF 100/101, about 0.990, so
        // Is_over_alphaF is about 1.01 times Is. A beta of zero makes the matching Is-over-beta
        // ratio infinite, since this is double division.
        this.alphaF = betaF / (1.0 + betaF);
        this.alphaR = betaR / (1.0 + betaR);
        this.Is_over_alphaF = Is / alphaF;
        this.Is_over_alphaR = Is / alphaR;
        this.Is_over_betaF  = Is / betaF;
        this.Is_over_betaR  = Is / betaR;
       this.closeRatio     = Is_over_alphaF / Is;

        // NPN.equals is false for PNP and for null, so both of those get PNP equations.
        if (Polarity.NPN.equals(((TransistorConfig)getValue()).getPolarity())) {
            model = new BjtNpnEquations(this);
        } else {
            model = new BjtPnpEquations(this);
        }
        // Runs after the new model is assigned, so any superclass handling sees current equations.
        super.onValueChanged();
    }

    @Override
    public double collectorCurrent(double vEmitter, double vCollector) {
        return model.collectorCurrent(vEmitter,vCollector);
    }

    @Override
    public double baseCurrent(double vEmitter, double vCollector) {
        return model.baseCurrent(vEmitter, vCollector);
    }

}
