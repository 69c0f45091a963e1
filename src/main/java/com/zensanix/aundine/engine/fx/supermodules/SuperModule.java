/*
 * Audio module that also exposes parameters of its children as a collection of its own.
 */
package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.engine.fx.modules.AudioModule;

import java.util.Collection;

public abstract interface SuperModule extends AudioModule {
    Collection superParameters();
}
