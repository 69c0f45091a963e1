package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.math.ScalarFunction;
import com.zensanix.aundine.math.VariableState;

/**
 * Residual of the current balance at the first transistor's collector node, for state x = input, y
 * = feedback and z = output voltage. It is zero when the currents meeting there cancel.
 */
class ResidualFunction implements ScalarFunction {

    @Override
    public double func(VariableState t) {
        double inputVoltage = t.getX();
        double feedbackVoltage = t.getY();
        double outputVoltage = t.getZ();

        double collectorCurrent = context.fuzz.computeQ1CollectorCurrent(feedbackVoltage);
        double feedbackEmitterVoltage = context.fuzz.computeFeedbackEmitterVoltage(inputVoltage, feedbackVoltage);

        // Sum of the currents meeting at the first transistor's collector node
        return
                - (context.fuzz.supplyVoltage - collectorCurrent)/context.fuzz.collectorResistance
                + context.fuzz.firstTransistor.collectorCurrent(feedbackVoltage, feedbackVoltage - collectorCurrent)
                + context.fuzz.secondTransistor.baseCurrent(collectorCurrent - feedbackEmitterVoltage, collectorCurrent - outputVoltage);
    }

    ResidualFunction(ClassicalFuzz2Context c) {
        context = c;
    }

    final ClassicalFuzz2Context context;
}
