/*
 * Computes the net current at the first transistor's collector node from input, feedback and
 * output voltages held in the X, Y and Z slots of VariableValues, where zero means the currents
 * balance. The node voltages come from ClassicalFuzz2's static helpers, and component values come
 * from the fuzz held by the ResidualWeights context.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.math.ScalarFunction;
import com.zensanix.aundine.scaling.VariableValues;

class ResidualFunction implements ScalarFunction {

    @Override
    public double func(VariableValues t) {
        double inputVoltage = t.getX();
        double feedbackVoltage = t.getY();
        double outputVoltage = t.getZ();

        double collectorVoltage = ClassicalFuzz2.computeVg2(context.fuzz, feedbackVoltage);
        double feedbackEmitterVoltage = ClassicalFuzz2.computeVk2(context.fuzz, inputVoltage, feedbackVoltage);

        // Sum of the currents meeting at the first transistor's collector node
        return
                - (context.fuzz.v1Value - collectorVoltage)/context.fuzz.r1Value
                + context.fuzz.t1.collectorCurrent(feedbackVoltage, feedbackVoltage - collectorVoltage)
                + context.fuzz.t2.baseCurrent(collectorVoltage - feedbackEmitterVoltage, collectorVoltage - outputVoltage);
    }

    ResidualFunction(ResidualWeights c) {
        context = c;
    }

    final ResidualWeights context;
}
