/*
 * Base for one-way curve mappings. encode passes the value through the subclass's warp, clamps it
 * to the given range with a tolerance through MathUtils.clampToBounds, and stores it. decode
 * always throws UnsupportedOperationException, and so does readValue, which calls it.
 */
package com.zensanix.aundine.engine.parameter.mapping.warp;

import com.zensanix.aundine.common.callbacks.tuple.Pair;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.math.MathUtils;
import com.zensanix.aundine.engine.parameter.mapping.Mapping;

public abstract class WarpMapping implements Mapping {
    /**
     * Used when no tolerance is given.
     */
    public static final double DEFAULT_TOLERANCE = 1e-10;
    
    private final double tolerance;
    private final Pair range;

    protected WarpMapping(Pair range){
        this(DEFAULT_TOLERANCE, range);
    }

    protected WarpMapping(double tolerance, Pair range){
        this.tolerance = tolerance;
        this.range = range;
    }

    protected abstract double warp(double value);

    @Override
    public void encode(double value, Value cell){
    	double out = warp(value);
    	out = MathUtils.clampToBounds(out, range, tolerance);
        cell.set(out);
    }

    @Override
    public double decode(Value cell) {
        throw new UnsupportedOperationException();
    }
}
