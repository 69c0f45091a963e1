package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.common.callbacks.parameters.PositionParameter;
import com.zensanix.aundine.engine.fx.effect.ParameterSink;
import com.zensanix.aundine.model.Value;

import java.util.HashMap;
import java.util.Map;

/**
 * The values one named host parameter takes at each position of a group; LinkUpdateListener sends
 * the value for the current position to the host.
 */
class LinkEntry {

    private final String name;
    private final ParameterSink sink;
    private final Map values = new HashMap();

    LinkEntry(PositionParameter group, String name, ParameterSink sink) {
        this.name = name;
        this.sink = sink;
    }

    void addValue(int position, Value value) {
        values.put(position, value);
    }

    Value valueFor(int position) {
        return (Value) values.get(position);
    }

    String getName() {
        return name;
    }

    ParameterSink getSink() {
        return sink;
    }
}
