package com.zensanix.aundine.scaling;

/**
 * Describes a function that computes a value from signal values.
 */
public interface Expression {

    /**
     * Compute value of this expression for specified combination of signals.
     *
     * @param vars collection of signal values.
     * @return resulting value.
     */
    double evaluate(VariableValues vars);
}
