package com.zensanix.aundine.circuit.component;

/** function for two port nonlinear circuit elements */
public interface TwoPortModel {

    /** @return collector current I_c */
    double collectorCurrent(double vEmitter, double vCollector);

    /** @return base current I_b */
     double baseCurrent(double vEmitter, double vCollector);
}
