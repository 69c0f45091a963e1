package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.math.ScalarFunction;
import com.zensanix.aundine.math.VariableState;

/**
 * Residual in Vg1 = x and Vout = y that also uses the state's alpha and input. Every evaluation
 * writes its intermediates to standard output.
 */
class ClassicalFuzz2TracingFunction implements ScalarFunction {
    
    final ClassicalFuzz2Context context;
    
    ClassicalFuzz2TracingFunction(ClassicalFuzz2Context context) {
        this.context = context;
    }
    
    @Override
    public double func(VariableState state) {
        System.out.println("func1 runs");
        
        double alpha = state.alpha();
        System.out.println("func1 alpha=" + alpha);
        
        double Vin = state.input();
        System.out.println("func1 Vin=" + Vin);
        
        double Vg1 = state.x();
        System.out.println("func1 Vg1=" + Vg1);
        
        double Vout = state.y();
        System.out.println("func1 Vout=" + Vout);
        
        double Vg2 = ClassicalFuzz2.computeVg2(context.fuzz, Vg1);
        System.out.println("func1 Vg2=" + Vg2);
        
        double Vk2 = ClassicalFuzz2.computeVk2(context.fuzz, Vin, Vg1);
        System.out.println("func1 Vk2=" + Vk2);
        
        // Combines the alpha-scaled Vk2, the current through loadResistance and the second
        // triode's cathode current.
        double IK_1 = Vk2 * alpha - Vg1 / context.fuzz.loadResistance - context.fuzz.secondTriode.cathodeCurrent(Vg2 - Vk2, Vg2 - Vout);
        // Zero when Vout equals referenceVoltage - IK_1·outputResistance.
        return -Vout
                + context.fuzz.referenceVoltage
                - IK_1 * context.fuzz.outputResistance;
    }
    
}
