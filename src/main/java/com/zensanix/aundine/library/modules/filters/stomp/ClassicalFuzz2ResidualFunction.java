package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.math.ScalarFunction;
import com.zensanix.aundine.scaling.VariableValues;

/**
 * Zero when V1 - y equals R1 times the first transistor's collector current at (x, x - y).
 */
class ClassicalFuzz2ResidualFunction implements ScalarFunction {
    
    final ClassicalFuzz2 fuzz;
    
    ClassicalFuzz2ResidualFunction(ClassicalFuzz2 fuzz) {
        this.fuzz = fuzz;
    }
    
    @Override
    public double func(VariableValues state) {
        // Fields are read on every call, so changes to the fuzz apply without rebuilding this
        // function.
        return fuzz.v1Value - state.y()
                - fuzz.r1Value * fuzz.t1.collectorCurrent(state.x(),
                        state.x() - state.y());
    }
    
}
