package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.api.module.Command;

/**
 * Command that reruns the fuzz coefficient update on the module it holds.
 */
class ClassicalFuzzStepRunner implements Command {
    
    final ClassicalFuzz fuzz;
    
    ClassicalFuzzStepRunner(ClassicalFuzz fuzz) {
        this.fuzz = fuzz;
    }

    @Override
    public void execute() {
        fuzz.updateCoefficients();
    }
    
}
