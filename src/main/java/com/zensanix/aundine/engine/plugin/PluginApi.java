package com.zensanix.aundine.engine.plugin;

import com.zensanix.aundine.handling.Described;
import com.zensanix.aundine.handling.Processor;
import com.zensanix.aundine.engine.host.SystemEventListener;
import com.zensanix.aundine.engine.parameters.PluginParameter;

import java.util.Collection;

/**
 * Contract between host and plugin: lifecycle calls, parameter changes, and raw collections of
 * inputs, outputs and parameters.
 */
public interface PluginApi extends Described, Processor, SystemEventListener {

    void initialize();

    void release();

    void setParameter(PluginParameter parameter, double newValue);

    Collection getInputs();

    Collection getOutputs();

    Collection getParameters();

    void activate();

    void deactivate();

    /**
     * The host adapter's view of the plugin: it calls initialize, then postInitialize, then start
     * and stop around processing, and reads plug types, parameters and programs.
     */
    void postInitialize();

    void start();

    void stop();

    Collection getPlugTypes();

    Collection getPrograms();
}
