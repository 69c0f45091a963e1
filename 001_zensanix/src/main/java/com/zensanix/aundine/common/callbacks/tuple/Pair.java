package com.zensanix.aundine.common.callbacks.tuple;

/**
 * Holds two Comparable values in a fixed order. of() is shorthand for the constructor.
 */
public class Pair {

    private final Comparable first;
    private final Comparable second;

    public Pair(Comparable first, Comparable second) {
        this.first = first;
        this.second = second;
    }

    public Comparable getFirst() {
        return first;
    }

    public Comparable getSecond() {
        return second;
    }

    public static Pair of(Comparable first,Comparable second) {
        return new Pair(first, second);
    }
}
