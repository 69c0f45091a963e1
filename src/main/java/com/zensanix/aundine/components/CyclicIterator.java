/*
 * Endless iterator over a list of integer indices that wraps back to the start after the last one
 * and remembers the last value returned as its current position.
 */
package com.zensanix.aundine.components;

import java.util.Iterator;
import java.util.List;

class CyclicIterator implements Iterator {

    private List values;
    private Iterator iterator;
    private int current;
    final CycleButton owner;

    CyclicIterator(CycleButton owner, List<Integer> values, int start) {
        this.owner = owner;
        // -1 means no position yet, so the seekTo below moves forward for any start other than -1.
        this.current = -1;
        this.values = values;
        this.iterator = values.iterator();
        seekTo(start);
    }

    @Override
    public boolean hasNext() {
        // Always true, because advance restarts from the first value once the list is used up.
        return true;
    }

    public Integer advance() {
        if (!iterator.hasNext()) {
            iterator = values.iterator();
        }
        this.current = (Integer) iterator.next();
        return current;
    }

    public boolean seekTo(int value) {
        if (current == value) return false;
        if (!values.contains(value)) {
            throw new IllegalArgumentException("Current position is not found.");
        }
        // Steps forward, wrapping as needed, until the value comes up; e.g. with values [0,1,2]
        // and current 1, seekTo(0) yields 2, then restarts and yields 0.
        while (advance() != value) {
        }
        return true;
    }

    final int getCurrent() {
        return this.current;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return advance();
    }
}
