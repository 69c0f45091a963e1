package com.zensanix.aundine.common.callbacks.tuple;

/**
 * Holds two Comparable values in a fixed order. of() is shorthand for the constructor.
 */
public class Pair<T extends Comparable> {

    private final Comparable first;
    private final Comparable second;

    public Pair(Comparable first, Comparable second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Holds both ends as Double, so int arguments such as new Pair(-20, 20) give -20.0 and 20.0.
     */
    public Pair(double first, double second) {
        this(Double.valueOf(first), Double.valueOf(second));
    }

    public Comparable getFirst() {
        return first;
    }

    public Comparable getSecond() {
        return second;
    }

    /**
     * Same as getFirst: the start of a range.
     */
    public Comparable getStart() {
        return getFirst();
    }

    /**
     * Same as getSecond: the end of a range.
     */
    public Comparable getEnd() {
        return getSecond();
    }

    public static Pair of(Comparable first,Comparable second) {
        return new Pair(first, second);
    }
}
