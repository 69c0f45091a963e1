/*
 * Scalar residual in x and y built from two fixed exponential junction terms plus a linear term in
 * y, whose coefficient and offset are set per instance.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.math.ScalarFunction;
import com.zensanix.aundine.scaling.VariableValues;

class DiodeEquationFunction implements ScalarFunction {
    
    final double linearCoefficient;
    final double offset;
    final ClassicalFuzz fuzz;
    
    DiodeEquationFunction(ClassicalFuzz fuzz, double linearCoefficient, double offset) {
        this.fuzz = fuzz;
        this.linearCoefficient = linearCoefficient;
        this.offset = offset;
    }
    
    // Exponential junction currents with a thermal voltage of 0.025695 V.
    @Override
    public double func(VariableValues s) {
        // At x = y = 0 both exponentials equal 1, so the result is offset - 8.42424e-07.
        return -4.242424242424242e-06
                * Math.exp((s.x() - s.y()) / 0.025695)
                + linearCoefficient * s.y()
                + offset
                + 3.4e-06
                * Math.exp(s.x() / 0.025695);
    }
    
}
