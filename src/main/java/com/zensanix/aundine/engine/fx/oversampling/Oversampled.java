/*
 * A processor that also receives system events and can switch oversampling on or off.
 */
package com.zensanix.aundine.engine.fx.oversampling;

import com.zensanix.aundine.handling.Processor;
import com.zensanix.aundine.engine.host.SystemEventListener;

public interface Oversampled extends Processor, SystemEventListener {
    void setOversampling(boolean enabled);
}
