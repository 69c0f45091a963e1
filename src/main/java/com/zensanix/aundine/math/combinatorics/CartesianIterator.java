package com.zensanix.aundine.math.combinatorics;

import java.util.Iterator;

/**
 * Iterator for cartesian product of finite orderable sets.
 * Iterates over all index tuples, the first index changing fastest.
 */
public class CartesianIterator implements Iterator {

    private int dimensions;

    /**
     * Current tuple position
     */
    private int[] counter;

    /**
     * Limit, described for set of corresponding indices.
     */
    private int[] limits;

    private boolean hasMore = true;

    /**
     * The limits array is kept by reference, so changing it later changes the iteration.
     */
    public CartesianIterator(int[] limits){
        this.dimensions = limits.length;
        this.limits = limits;
        this.counter = new int[dimensions];
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    /**
     * Returns the current tuple and advances the counter.
     */
    public int[] nextTuple(){
        // The copy is taken before advancing, so the caller gets the current tuple.
        int[] result = this.counter.clone();
        for (int i = 0; i < dimensions; i++) {
            // Works like an odometer, carrying upward. Limits {2, 3} yield (0,0), (1,0), (0,1),
            // (1,1), (0,2), (1,2).
            if(this.counter[i] < limits[i] - 1){
                this.counter[i]++;
                break;
            }
            else {
                this.counter[i] = 0;
                // Overflow of the last index means every tuple has been returned.
                if(i >= dimensions - 1){
                    hasMore = false;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return nextTuple();
    }
}
