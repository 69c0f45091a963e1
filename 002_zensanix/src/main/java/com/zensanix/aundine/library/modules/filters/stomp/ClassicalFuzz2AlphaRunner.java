package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.api.module.Command;

/**
 * Command that reruns prepareAlpha on the module it holds.
 */
class ClassicalFuzz2AlphaRunner implements Command {
    
    final ClassicalFuzz2 fuzz;
    
    ClassicalFuzz2AlphaRunner(ClassicalFuzz2 fuzz) {
        this.fuzz = fuzz;
    }

    @Override
    public void execute() {
        fuzz.prepareAlpha();
    }
    
}
