/*
 * Combines audio processing, system event handling, the prepare, run and stop lifecycle and named
 * parameter changes into one effect contract, plus lookup of a parameter by name.
 */
package com.zensanix.aundine.engine.fx.effect;

import com.zensanix.aundine.handling.Processor;
import com.zensanix.aundine.common.callbacks.parameters.Parameter;
import com.zensanix.aundine.engine.host.SystemEventListener;

public interface Effect extends Processor, SystemEventListener, EffectLifecycle, ParameterSink {

    Parameter getParameter(String name);
}
