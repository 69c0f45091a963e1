package com.zensanix.aundine.interpolation;

/**
 * base interface for interpolants
 */
public interface Interpolant {
    /**
     * One coordinate per grid dimension, in axis order.
     */
    public double evaluate(double... values);
}
