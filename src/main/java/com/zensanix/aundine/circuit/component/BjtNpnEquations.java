/*
 * Computes NPN collector and base currents from two junction voltages using exponential terms
 * scaled by the owner's saturation-current ratios, read on every call so they follow later value
 * changes.
 */
package com.zensanix.aundine.circuit.component;

public class BjtNpnEquations implements TwoPortModel {

    final BjtModel owner;

    public BjtNpnEquations(BjtModel model){

        owner = model;
    }
    // 0.025695 is the thermal voltage Vt
    @Override
    public double collectorCurrent(double vEmitter, double vCollector) {
         return (owner.Is * (Math.exp(vEmitter/0.025695) - 1)) -
                 (owner.Is_over_alphaR * (Math.exp(vCollector/0.025695) - 1));
    }

    @Override
    public double baseCurrent(double vEmitter, double vCollector) {
        return (owner.Is_over_betaF * (Math.exp(vEmitter / 0.025695) - 1)) +
               (owner.Is_over_betaR * (Math.exp(vCollector / 0.025695) - 1));
    }
}
