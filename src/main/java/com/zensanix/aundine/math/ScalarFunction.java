package com.zensanix.aundine.math;

import com.zensanix.aundine.scaling.VariableValues;

/**
 * Function of one or more variables that produces a single value.
 * <p>
 * Typical use of this type of function is root finding, where the values of the unknown
 * variables are substituted through the given {@link VariableValues}.
 * </p>
 */
public interface ScalarFunction {
    /**
     * Returns the value of the function for the variable values held by the given state.
     */
    double func(VariableValues state);
}
