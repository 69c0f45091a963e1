/*
 * Holds, in final fields, what describes one parameter: an index, a ParameterSink, a display name,
 * a Value that gives its type, and the ValueMapping that converts doubles to and from that Value.
 */
package com.zensanix.aundine.engine.parameters;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.mappings.ValueMapping;
import com.zensanix.aundine.engine.fx.effect.ParameterSink;

public class ParameterDescriptor {

    private final int index;
    private final ParameterSink formatter;
    private final String name;
    private final Value valueType;
    private final ValueMapping mapping;

    public ParameterDescriptor(int index, ParameterSink formatter, String name, Value type, ValueMapping normalizer) {
        this.index = index;
        this.formatter = formatter;
        this.name = name;
        this.valueType = type;
        this.mapping = normalizer;
    }

    public String getName() {
        return name;
    }

    public Value getValueType() {
        return valueType;
    }

    public ValueMapping getMapping() {
        return mapping;
    }

}
