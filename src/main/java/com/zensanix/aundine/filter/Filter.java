/*
 * Contract for stateful signal filters that work sample by sample or over a buffer, and can clear
 * their state.
 */
package com.zensanix.aundine.filter;

public interface Filter {

    public abstract void process(double[] in, double[] out, int size);

    public abstract double filter(double in);

    public abstract void reset();

}
