package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.math.ScalarFunction;
import com.zensanix.aundine.scaling.VariableValues;

/**
 * Feedback voltage for state y and z: supply minus z minus the collector resistor's drop. The
 * transistor's current is taken at y and y − z.
 */
class FeedbackFunction implements ScalarFunction {
    final CommonEmmiterCascade cascade;

    FeedbackFunction(CommonEmmiterCascade c) {
        cascade = c;
    }

    @Override
    public double func(VariableValues t) {
        // Supply voltage minus the output voltage minus the drop across the collector resistor
        return cascade.probeValue - t.getZ() - cascade.rLoadValue*cascade.bjt.collectorCurrent(t.getY(), t.getY() - t.getZ());
    }
}
