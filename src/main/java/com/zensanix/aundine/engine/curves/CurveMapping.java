/*
 * Base for one-way curve mappings: a subclass computes the raw curve value, and writeValue passes
 * it through MathUtils.clampToRange with the range and tolerance before storing it in the Value.
 * Reading back is not supported.
 */
package com.zensanix.aundine.engine.curves;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.common.callbacks.tuple.Pair;
import com.zensanix.aundine.engine.mappings.ValueMapping;
import com.zensanix.aundine.scaling.MathUtils;


public abstract class CurveMapping implements ValueMapping {

    private final double tolerance;
    private final Pair range;

    protected CurveMapping(Pair range) {
        // Uses a default tolerance of 1E-10 for the clamp.
        this(1E-10d, range);
    }

    protected CurveMapping(double tolerance, Pair range) {
        this.tolerance = tolerance;
        this.range = range;
    }

    @Override
    public void writeValue(double from, Value to) {
        double res = curve(from);

        res = MathUtils.clampToRange(res, range, tolerance);

        to.setValue(res);
    }

    protected abstract double curve(double from);

    @Override
    public double readValue(Value from) {
        throw new UnsupportedOperationException();
    }
}
