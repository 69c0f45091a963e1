/*
 * Contract for every audio module: it is described, processes blocks, reports its IO layout and
 * receives system events, with init, prepare, run and stop lifecycle calls and a parameter
 * collection.
 */
package com.zensanix.aundine.engine.fx.modules;

import com.zensanix.aundine.handling.Described;
import com.zensanix.aundine.handling.Processor;
import com.zensanix.aundine.engine.host.IoConfigurable;
import com.zensanix.aundine.engine.host.SystemEventListener;

import java.util.Collection;

public interface AudioModule extends Described, Processor, IoConfigurable, SystemEventListener {
    public void init();
    public void prepare();

    public void run();
    public void stop();
    public Collection parameters();
}
