package com.zensanix.aundine.engine.fx.modules;

import com.zensanix.aundine.core.processing.Plugin;
import com.zensanix.aundine.core.processing.Processor;
import com.zensanix.aundine.engine.system.SystemComponent;
import com.zensanix.aundine.engine.system.SystemEventListener;

import java.util.Collection;

/**
 * A processing plugin that also receives system events and exposes its parameter specs.
 */
public interface AudioModule extends Plugin, Processor, SystemComponent, SystemEventListener {

    public void init();
    
    public Collection parameters();
    
    public void prepare();
    
    public void run();
   
    public void stop();
}
