/*
 * A Processor that also receives system events and can be switched on and off.
 */
package com.zensanix.aundine.engine.fx.processors;

import com.zensanix.aundine.handling.Processor;
import com.zensanix.aundine.engine.host.SystemEventListener;

public interface ActivatableProcessor extends Processor, SystemEventListener {

    public void activate();

    public void deactivate();
}
