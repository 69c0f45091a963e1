/*
 * Output node residual of ClassicalFuzz2. It maps a, b, x and y to alpha, Vin, Vg1 and Vout, and
 * reaches the module through ResidualWeights.owner.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.scaling.Expression;
import com.zensanix.aundine.scaling.VariableValues;

/**
 * Residual of the output node equation of {@link ClassicalFuzz2}.
 */
class CurrentResidual implements Expression {
    final ResidualWeights weights;

    CurrentResidual(ResidualWeights weights) {
        this.weights = weights;
    }

    @Override
    public double evaluate(VariableValues v) {
        double alpha = v.getA();
        double Vin = v.getB();
        double Vg1 = v.getX();
        double Vout = v.getY();
        double Vg2 = ClassicalFuzz2.computeVg2(weights.owner, Vg1);
        double Vk2 = ClassicalFuzz2.computeVk2(weights.owner, Vin, Vg1);
        // Zero when Vout equals v2Value minus r2Value times the net current, which is alpha·Vk2,
        // less Vg1/rLoadValue, less the t2 base current.
        return weights.owner.v2Value - Vout - weights.owner.r2Value * (alpha * Vk2 - Vg1 / weights.owner.rLoadValue - weights.owner.t2.baseCurrent(Vg2 - Vk2, Vg2 - Vout));
    }
}
