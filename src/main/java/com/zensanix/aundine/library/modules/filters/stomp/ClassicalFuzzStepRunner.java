package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.callbacks.Callback;

/**
 * Callback that reruns the fuzz coefficient update on the module it holds.
 */
class ClassicalFuzzStepRunner implements Callback {
    
    final ClassicalFuzz fuzz;
    
    ClassicalFuzzStepRunner(ClassicalFuzz fuzz) {
        this.fuzz = fuzz;
    }

    @Override
    public void execute() {
        fuzz.updateConductance();
    }
    
}
