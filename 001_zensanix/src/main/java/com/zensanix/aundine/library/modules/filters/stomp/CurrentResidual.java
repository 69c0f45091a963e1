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

    /**
     * Zero when Vout equals supply minus the collector-resistor drop. The value a is read as a
     * conductance, since ParameterRangeList gives its range in 1/ohm, so alpha * Vk2 is a current.
     */
    @Override
    public double evaluate(VariableValues v) {
        System.out.println("func1 runs");
        double alpha = v.getA();
        System.out.println("func1 alpha=" + alpha);
        double Vin = v.getB();
        System.out.println("func1 Vin=" + Vin);
        double Vg1 = v.getX();
        System.out.println("func1 Vg1=" + Vg1);
        double Vout = v.getY();
        System.out.println("func1 Vout=" + Vout);
        double Vg2 = ClassicalFuzz2.computeVg2(weights.owner, Vg1);
        System.out.println("func1 Vg2=" + Vg2);
        double Vk2 = ClassicalFuzz2.computeVk2(weights.owner, Vin, Vg1);
        System.out.println("func1 Vk2=" + Vk2);
        // The second transistor's base-current term also appears in GridResidual, so change both
        // together.
        return weights.owner.supplyVoltage - Vout - weights.owner.collectorResistance * (alpha * Vk2 - Vg1 / weights.owner.feedbackResistance - weights.owner.secondTransistor.baseCurrent(Vg2 - Vk2, Vg2 - Vout));
    }
}
