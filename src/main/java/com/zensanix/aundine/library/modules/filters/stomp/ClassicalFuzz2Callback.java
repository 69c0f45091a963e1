/*
 * Callback that, each time execute() runs, asks the owning ClassicalFuzz2 to run its prepareAlpha
 * step.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.callbacks.Callback;

class ClassicalFuzz2Callback
    implements Callback
{
    final ClassicalFuzz2 owner;

    ClassicalFuzz2Callback(ClassicalFuzz2 prt)
    {
        owner = prt;
    }

    @Override
    public void execute()
    {
        owner.prepareAlpha();
    }
}
