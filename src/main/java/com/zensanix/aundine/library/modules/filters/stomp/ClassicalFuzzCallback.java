package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.callbacks.Callback;

/**
 * Forwards each execute() call to the owning ClassicalFuzz's updateConductance.
 */
class ClassicalFuzzCallback implements Callback
{

    final ClassicalFuzz owner;

    ClassicalFuzzCallback(ClassicalFuzz parent)
    {
        owner = parent;
    }

    @Override
    public void execute()
    {
        owner.updateConductance();
    }
}
