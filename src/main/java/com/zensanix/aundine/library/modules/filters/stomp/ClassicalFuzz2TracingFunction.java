/*
 * Computes the residual of the output-node equation for the ClassicalFuzz2 circuit. It takes
 * alpha, Vin, Vg1 and Vout from the solver state, derives Vg2 and Vk2 through static helpers, and
 * prints every input and derived voltage to standard output.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.math.ScalarFunction;
import com.zensanix.aundine.scaling.VariableValues;

class ClassicalFuzz2TracingFunction implements ScalarFunction {
    
    /**
     * Its fuzz field supplies the supply voltages, resistor values and the second transistor
     * model.
     */
    final ResidualWeights context;
    
    ClassicalFuzz2TracingFunction(ResidualWeights context) {
        this.context = context;
    }
    
    @Override
    public double func(VariableValues state) {
        // Seven println calls run on every evaluation, so a solver calling func many times writes
        // that many lines each time.
        System.out.println("func1 runs");
        
        double alpha = state.getA();
        System.out.println("func1 alpha=" + alpha);
        
        double Vin = state.getB();
        System.out.println("func1 Vin=" + Vin);
        
        double Vg1 = state.x();
        System.out.println("func1 Vg1=" + Vg1);
        
        double Vout = state.y();
        System.out.println("func1 Vout=" + Vout);
        
        double Vg2 = ClassicalFuzz2.computeVg2(context.fuzz, Vg1);
        System.out.println("func1 Vg2=" + Vg2);
        
        // Vk2 depends on both the input voltage and Vg1, while Vg2 above depends on Vg1 alone.
        double Vk2 = ClassicalFuzz2.computeVk2(context.fuzz, Vin, Vg1);
        System.out.println("func1 Vk2=" + Vk2);
        
        // Combines the alpha-scaled Vk2, the current through the feedback resistor and the second
        // transistor's base current.
        double IK_1 = Vk2 * alpha - Vg1 / context.fuzz.rLoadValue - context.fuzz.t2.baseCurrent(Vg2 - Vk2, Vg2 - Vout);
        // Zero when Vout equals the supply V2 - IK_1·R2.
        return -Vout
                + context.fuzz.v2Value
                - IK_1 * context.fuzz.r2Value;
    }
    
}
