package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.callbacks.Callback;

/**
 * Callback that reruns prepareAlpha on the module it holds.
 */
class ClassicalFuzz2AlphaRunner implements Callback {
    
    final ClassicalFuzz2 fuzz;
    
    ClassicalFuzz2AlphaRunner(ClassicalFuzz2 fuzz) {
        this.fuzz = fuzz;
    }

    @Override
    public void execute() {
        fuzz.prepareAlpha();
    }
    
}
