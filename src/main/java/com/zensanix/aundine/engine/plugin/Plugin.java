package com.zensanix.aundine.engine.plugin;

import com.zensanix.aundine.handling.Described;
import com.zensanix.aundine.handling.Processor;
import com.zensanix.aundine.engine.host.SystemEventListener;
import com.zensanix.aundine.engine.parameters.PluginParameter;

import java.util.Collection;

/**
 * Contract the host drives: parameter collections, lifecycle, per-block calls and bypass state.
 */
public interface Plugin extends PluginApi, Described, Processor, SystemEventListener {

    Collection getParameters();

    Collection getOutputs();

    Collection getLinks();

    void activate();

    void deactivate();

    void setParameter(PluginParameter parameter, double number);

    /**
     * beginBlock and endBlock bracket each block. ParameterizedPlugin forwards them to the
     * processor's run and stop.
     */
    void beginBlock();

    void endBlock();

    boolean isBypassed();
}
