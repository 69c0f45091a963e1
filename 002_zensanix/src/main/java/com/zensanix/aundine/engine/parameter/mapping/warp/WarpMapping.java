package com.zensanix.aundine.engine.parameter.mapping.warp;

import com.zensanix.aundine.core.data.range.Bounds;
import com.zensanix.aundine.core.data.cell.Cell;
import com.zensanix.aundine.math.MathUtils;
import com.zensanix.aundine.engine.parameter.mapping.Mapping;

/**
 * Applies the subclass curve, then fits the result into range within tolerance before storing it.
 */
public abstract class WarpMapping implements Mapping {
    public static final double DEFAULT_TOLERANCE = 1e-10;
    
    private final double tolerance;
    private final Bounds range;

    protected WarpMapping(Bounds range){
        this(DEFAULT_TOLERANCE, range);
    }

    protected WarpMapping(double tolerance, Bounds range){
        this.tolerance = tolerance;
        this.range = range;
    }

    protected abstract double warp(double value);

    @Override
    public void encode(double value, Cell cell){
    	double out = warp(value);
    	out = MathUtils.mapToBoundsWithTolerance(out, range, tolerance);
        cell.set(out);
    }

    @Override
    public double decode(Cell cell) {
        // Only encode is usable here. Decode always throws.
        throw new UnsupportedOperationException();
    }
}
