/*
 * Holds the owning super module, the slot index and the host channel that subclasses read, such as
 * the named slot looking a parameter up on the host; only the owner is final.
 */
package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.engine.fx.manager.ModuleChannel;

/**
 * Owner, index and host shared by all slot builders.
 */
public class ProcessorSlot {

    final BaseSuperModule owner;
    protected int index;
    protected ModuleChannel processor;

    ProcessorSlot(BaseSuperModule baseSuperModule, int index, ModuleChannel processor) {
        this.owner = baseSuperModule;
        this.index = index;
        this.processor = processor;
    }
}
