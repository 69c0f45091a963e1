/*
 * Evenly spaced coordinates from min to max, precomputed into an array, with checkIndex guarding
 * the index range NdGrid uses.
 */
package com.zensanix.aundine.interpolation.grid;

public class Axis {
    protected double[] values;
    protected double min;
    protected double max;
    protected double step = 0;
    protected int size = 0;

    public Axis(int size, double min, double max) {
        // Negative size is rejected; zero gives an empty values array.
        if(size < 0) throw new IllegalArgumentException("Size of array mustn't be less of 0.");
        this.size = size;
        this.min = min;
        this.max = max;

        // The range is split into size-1 gaps, e.g. size 5 from 0 to 1 gives step 0.25 and values
        // 0, 0.25, 0.5, 0.75, 1.0.
        step = (max - min) / (size - 1);

        values = new double[size];
        for (int i = 0; i < size; i++) {
            values[i] = min + (step * i);
        }
    }

    public double[] getValues() {
        return values;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public double getStep() {
        return step;
    }

    public int getSize() {
        return size;
    }

    public void checkIndex(int index){
        if(index < 0 || index >= size) throw new IllegalArgumentException("Coordinates are out of boundaries.");
    }
}
