/*
 * Pairs a Signal with bounds and a point count, and turns the latter two into an Axis on request.
 * Because createAxis reads the bounds when it is called, setBounds affects every axis built
 * afterwards.
 */
package com.zensanix.aundine.sampling;

import com.zensanix.aundine.common.callbacks.tuple.Pair;
import com.zensanix.aundine.scaling.Signal;
import com.zensanix.aundine.interpolation.grid.Axis;

/**
 * Wrapper for a Signal; holds the bounds and point count used to build a sampling axis.
 */
public class SampleSource {
    private Signal signal;
    private Pair   bounds;
    private int    pointCount;

    public SampleSource(Signal signal, Pair bounds, int pointCount) {
        this.signal = signal;
        this.bounds = bounds;
        this.pointCount = pointCount;
    }

    public Signal getSignal() {
        return signal;
    }

    public void setBounds(Pair bounds) {
        this.bounds = bounds;
    }

    public Axis createAxis() {
        // The pair's entries are cast to Double, so they must hold Double values or this call
        // throws ClassCastException.
        Axis axis = new Axis(this.pointCount, (Double) this.bounds.getFirst(), (Double) this.bounds.getSecond());
        return axis;
    }

}
