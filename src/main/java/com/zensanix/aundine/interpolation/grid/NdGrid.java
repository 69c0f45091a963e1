/*
 * Dense n-dimensional table of doubles held in one flat array, with one Axis per dimension
 * supplying its size. The constructor computes shape, total size and strides. Get and set check
 * each index against its axis, then map the indices to a flat offset by summing stride times
 * index.
 */
package com.zensanix.aundine.interpolation.grid;

import java.util.List;

public class NdGrid {
    protected int dimensions;
    protected Axis[] axes;
    protected double[] values;

    /**
     * Product of all axis sizes; an empty axis list leaves it at 1, giving a single cell.
     */
    protected int totalSize = 1;

    protected int[] shape;
    protected int[] strides;

    public NdGrid(List<Axis> axis) {
        dimensions = axis.size();
        this.axes = axis.toArray(new Axis[dimensions]);
        shape = new int[dimensions];
        strides = new int[dimensions];
        for (int i = 0; i < dimensions; i++) {
            int size = axis.get(i).getSize();
            shape[i] = size;
            totalSize *= size;
        }

        // row-major strides: the last axis varies fastest
        int acc = 1;
        // Shapes 3 and 4 give strides 4 and 1, so indices (2,1) map to offset 9.
        for (int i = dimensions - 1; i >= 0; i--) {
            strides[i] = acc;
            acc *= shape[i];
        }

        values = new double[totalSize];
    }

    public double get(int... indices) {
        checkIndices(indices);
        int offset = computeOffset(indices);
        return values[offset];
    }

    public void set(double v, int... indices) {
        checkIndices(indices);
        int offset = computeOffset(indices);
        values[offset] = v;
    }

    public Axis getAxis(int i) {
        return axes[i];
    }

    /**
     * Callers must pass exactly one index per dimension: extra indices overrun axes here, and too
     * few overrun the indices array in computeOffset.
     */
    private void checkIndices(int... indices) {
        for (int i = 0; i < indices.length; i++) {
            axes[i].checkIndex(indices[i]);
        }
    }

    private int computeOffset(int... indices) {
        int offset = 0;
        for (int i = 0; i < dimensions; i++) {
            offset += strides[i] * indices[i];
        }
        return offset;
    }

}
