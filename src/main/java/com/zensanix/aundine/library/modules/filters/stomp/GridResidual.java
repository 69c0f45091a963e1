/*
 * Current balance at the base node of ClassicalFuzz2's t2, reading b, x and y as Vin, Vg1 and
 * Vout; the variable a is not read.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.scaling.Expression;
import com.zensanix.aundine.scaling.VariableValues;

/**
 * Residual of the current balance at the base of the second transistor of {@link ClassicalFuzz2}.
 */
class GridResidual implements Expression {
    final ResidualWeights weights;

    GridResidual(ResidualWeights weights) {
        this.weights = weights;
    }

    @Override
    public double evaluate(VariableValues v) {
        double Vin = v.getB();
        double Vg1 = v.getX();
        double Vout = v.getY();
        double Vg2 = ClassicalFuzz2.computeVg2(weights.owner, Vg1);
        double Vk2 = ClassicalFuzz2.computeVk2(weights.owner, Vin, Vg1);
        // Zero when the current into Vg2 through r1Value from v1Value equals t1's collector
        // current plus t2's base current.
        return -(weights.owner.v1Value - Vg2) / weights.owner.r1Value + weights.owner.t1.collectorCurrent(Vg1, Vg1 - Vg2) + weights.owner.t2.baseCurrent(Vg2 - Vk2, Vg2 - Vout);
    }
}
