/*
 * Enumerates every combination of digits in which digit i runs from 0 to limits[i]-1, like an
 * odometer whose lowest digit is index 0. Each call returns the current digits and then advances
 * them, and hasNext turns false once the highest digit wraps.
 */
package com.zensanix.aundine.combination;

import java.util.Iterator;

public class CombinationIterator implements Iterator {
    private int digitCount;
    private int[] digits;
    private int[] limits;
    private boolean hasMore = true;

    public CombinationIterator(int[] l) {
        digitCount = l.length;
        limits = l;
        digits = new int[digitCount];
    }

    public boolean hasNext() {
        return hasMore;
    }

    public int[] nextCombination() {
        // The copy is taken before incrementing, so the first call returns all zeros and the
        // caller's array is not changed by later calls.
        int[] out = digits.clone();

        // increment
        for (int i = 0; i < digitCount; i++) {
            // Example with limits {2,3}: [1,0] becomes [0,1]; after [1,2] both digits wrap to 0
            // and hasMore goes false, so six combinations are returned.
            if (digits[i] < limits[i] - 1) {
                digits[i]++;
                break;
            } else {
                digits[i] = 0;

                if (i >= digitCount - 1) {
                    // reached end
                    hasMore = false;
                    break;
                }
            }
        }

        return out;
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    public Object next() {
        return nextCombination();
    }
}
