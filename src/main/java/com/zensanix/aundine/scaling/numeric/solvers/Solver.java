package com.zensanix.aundine.scaling.numeric.solvers;

import com.zensanix.aundine.scaling.VariableValues;

/**
 * Implementations update and return the passed collection rather than creating a new one.
 */
public interface Solver {

    /**
     * Solves the equation and finds the roots.
     *
     * @param vars collection of variable values, will be updated with actual root values.
     * @return the given collection with the root values set.
     */
    VariableValues solve(VariableValues vars);
}
