/*
 * PNP currents come from negating both voltages, applying the NPN formulas and negating the
 * result, e.g. emitter -0.6 uses the NPN value at 0.6, sign flipped.
 */
package com.zensanix.aundine.circuit.component;

public class BjtPnpEquations extends BjtNpnEquations{

    final BjtModel bjt;

    public BjtPnpEquations(BjtModel owner) {
        super(owner);
        this.bjt = owner;
    }

    @Override
    public double collectorCurrent(double vEmitter, double vCollector) {
        return -super.collectorCurrent(-vEmitter,-vCollector);
    }

    @Override
    public double baseCurrent(double vEmitter, double vCollector) {
        return -super.baseCurrent(-vEmitter,-vCollector);
    }
}
