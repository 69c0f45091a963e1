package com.zensanix.aundine.engine.plugin;

import com.zensanix.aundine.api.contract.Described;
import com.zensanix.aundine.api.contract.Processor;
import com.zensanix.aundine.engine.host.Lifecycle;
import com.zensanix.aundine.engine.parameter.Painter;

import java.util.Collection;

/**
 * Contract the host drives: parameter collections, lifecycle, per-block calls and bypass state.
 */
public interface Plugin extends Described, Processor, Lifecycle {

    Collection getParameters();

    Collection getOutputs();

    Collection getLinks();

    void activate();

    void deactivate();

    void setParameter(Painter parameter, double number);

    /**
     * beginBlock and endBlock bracket each block. ParameterizedPlugin forwards them to the
     * processor's run and stop.
     */
    void beginBlock();

    void endBlock();

    boolean isBypassed();
}
