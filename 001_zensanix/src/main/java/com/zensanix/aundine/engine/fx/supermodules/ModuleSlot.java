package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.engine.fx.effect.EffectHost;

/**
 * Owner, index and host shared by all slot builders.
 */
public class ModuleSlot {

    final BaseSuperModule owner;
    protected int index;
    protected EffectHost processor;

    ModuleSlot(BaseSuperModule baseSuperModule, int index, EffectHost processor) {
        this.owner = baseSuperModule;
        this.index = index;
        this.processor = processor;
    }
}
