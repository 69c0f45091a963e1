package com.zensanix.aundine.engine.plugin;

import com.zensanix.aundine.handling.Described;
import com.zensanix.aundine.handling.Processor;
import com.zensanix.aundine.engine.host.SystemEventListener;
import com.zensanix.aundine.engine.parameters.PluginParameter;

import java.util.Collection;

/**
 * Contract the host drives: parameter collections, lifecycle, per-block calls and parallel state.
 */
public interface Plugin extends PluginApi, Described, Processor, SystemEventListener {

    Collection getParameters();

    Collection getOutputs();

    Collection getLinks();

    void activate();

    void deactivate();

    void setParameter(PluginParameter parameter, double value);

    /**
     * beginBlock and endBlock bracket processing. ParameterizedPlugin forwards them to the
     * processor's run and stop.
     */
    void beginBlock();

    void endBlock();

    boolean isParallel();
}
