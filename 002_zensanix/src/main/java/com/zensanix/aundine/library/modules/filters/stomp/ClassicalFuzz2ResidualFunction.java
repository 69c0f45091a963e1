package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.math.ScalarFunction;
import com.zensanix.aundine.math.VariableState;

/**
 * Zero when supplyVoltage - y equals loadResistance times the first triode's plate current at (x,
 * x - y).
 */
class ClassicalFuzz2ResidualFunction implements ScalarFunction {
    
    final ClassicalFuzz2 fuzz;
    
    ClassicalFuzz2ResidualFunction(ClassicalFuzz2 fuzz) {
        this.fuzz = fuzz;
    }
    
    @Override
    public double func(VariableState state) {
        // Fields are read on every call, so changes to the fuzz apply without rebuilding this
        // function.
        return fuzz.supplyVoltage - state.y()
                - fuzz.loadResistance * fuzz.firstTriode.plateCurrent(state.x(),
                        state.x() - state.y());
    }
    
}
