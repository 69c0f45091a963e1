/*
 * Finds the single root of one expression in one unknown by repeatedly halving a bracketing
 * interval. The constructor takes the only map entry as the expression and its tolerance, and the
 * only unknown; setRange sets the bracket before solve is called. solve writes trial values of the
 * unknown into the caller's VariableValues and returns that same object holding the midpoint of
 * the final interval.
 */
package com.zensanix.aundine.scaling.numeric.solvers;

import com.zensanix.aundine.scaling.Expression;
import com.zensanix.aundine.scaling.Signal;
import com.zensanix.aundine.scaling.VariableValues;

import java.util.Collection;
import java.util.Map;

/**
 * Provides way to find the root of the equation by bisection.
 */
public class BisectionSolver extends AbstractSolver {

    protected Expression function;
    protected Signal unknown;
    protected double tolerance;
    protected double lower = -1, upper = 1;

    public BisectionSolver(Map functions, Collection unknowns) {
        super(functions, unknowns);

        // validate in the superclass has already required exactly one function and one unknown, so
        // the first entry is the only one; its map value is the tolerance.
        Map.Entry functionData = (Map.Entry) functions.entrySet().iterator().next();
        function = (Expression) functionData.getKey();
        unknown = (Signal) unknowns.iterator().next();
        tolerance = ((Double) functionData.getValue()).doubleValue();
    }

    /**
     * Sets the range of values where root needs to be located.
     *
     * @param min lower bound of root range.
     * @param max upper bound of root range.
     * @return this object.
     */
    public BisectionSolver setRange(double min, double max) {
        lower = min;
        upper = max;
        return this;
    }

    @Override
    public VariableValues solve(VariableValues vars) {
        // Equal nonzero signs at both ends mean the bracket holds no sign change; a zero product,
        // meaning a root at an end, is accepted.
        if (function.evaluate(vars.set(unknown, lower)) * function.evaluate(vars.set(unknown, upper)) > 0) {
            throw new IllegalArgumentException("Range was set incorrectly.");
        }

        double min = lower;
        double max = upper;

        // Halvings needed to shrink the range to the tolerance, rounded: for range [-1, 1] and
        // tolerance 0.001, log2(2000) is about 10.97, giving 11.
        long nIterations = Math.round(Math.log((upper - lower) / tolerance) / Math.log(2));
        for (long count = 0; (Math.abs(max - min) > 2 * tolerance) && (count < nIterations) && (count < maxIterations); count++) {
            double mid = (min + max) / 2;
            double midSign = Math.signum(function.evaluate(vars.set(unknown, mid)));

            double minSign = Math.signum(function.evaluate(vars.set(unknown, min)));
            if (minSign == midSign) {
                min = mid;
                continue;
            }

            double maxSign = Math.signum(function.evaluate(vars.set(unknown, max)));
            if (maxSign == midSign) {
                max = mid;
                continue;
            }

            // Reached when mid's sign matches neither end, so either mid is an exact zero or both
            // ends share a sign that mid does not.
            if (midSign == 0) {
                return vars.set(unknown, mid);
            } else {
                throw new IllegalStateException("Function has a few roots.");
            }
        }

        return vars.set(unknown, (min + max) / 2);
    }

    @Override
    protected void validate() {
        if (unknowns == null || unknowns.size() != 1 || functions.size() != 1) {
            throw new IllegalArgumentException("Current root finder supports equations with the only unknown variable.");
        }
    }
}
