package com.zensanix.aundine.math.solver.root;

import com.zensanix.aundine.math.ScalarFunction;
import com.zensanix.aundine.scaling.Signal;
import com.zensanix.aundine.scaling.VariableValues;
import com.zensanix.aundine.scaling.numeric.solvers.AbstractSolver;

import java.util.Collection;
import java.util.Map;

/**
 * Simple bisection method solver.
 * <p>It is very naive and have limited support of systems or even single equations.
 * It is supposed to be applied only to single equation with small bounded range.</p>
 */
public class BisectionSolver extends AbstractSolver {

    protected ScalarFunction function;
    protected Signal variable;
    protected double tolerance;

    protected double lower = -1;
    protected double upper = 1;

    /**
     * Only the first equation and the first variable are used, and the tolerance is that
     * equation's map value. validate() rejects anything but one equation and one variable.
     */
    public BisectionSolver(Map<ScalarFunction, Double> equations, Collection<Signal> variables) {
        super(equations, variables);
        Map.Entry<ScalarFunction, Double> firstEq = equations.entrySet().iterator().next();
        function = firstEq.getKey();
        variable = variables.iterator().next();
        tolerance = firstEq.getValue();
    }

    /**
     * The function must not have the same sign at both ends, or solve throws. Returns this for
     * chaining.
     */
    public BisectionSolver setRange(double lower, double upper){
        this.lower = lower;
        this.upper = upper;
        return this;
    }

    @Override
    public VariableValues solve(VariableValues initialState) {
        // A product of exactly zero (a root at either end) passes this check.
        if(function.func(initialState.set(this.variable, lower))
                * function.func(initialState.set(this.variable, upper)) > 0 )
            throw new IllegalArgumentException("Range was set incorrectly.");

        // Locals shadow the fields, so every solve call starts from the configured range.
        double lower = this.lower;
        double upper = this.upper;

        // An estimate of the required number of iterations.
        final long maxIter = Math.round(Math.log((this.upper - this.lower) / this.tolerance)
                / Math.log(2.0));

        // maxIter is about log2(range / tolerance): range 2 and tolerance 1e-6 give round(20.9) =
        // 21. The loop also stops once the bracket is no wider than 2 * tolerance.
        long iterations = 0;
        while (Math.abs(upper - lower) > 2 * tolerance
                && iterations < maxIter && iterations < maxIterations) {
            double middle = (lower + upper) / 2;
            double signMiddle = Math.signum(function.func(initialState.set(this.variable, middle)));
            // Both ends are evaluated again on every pass, which costs three function calls per
            // step.
            if (Math.signum(function.func(initialState.set(this.variable, lower))) == signMiddle) {
                // Start value and middle value have same sign: lower=middle.
                lower = middle;
            } else if (Math.signum(function.func(initialState.set(this.variable, upper))) == signMiddle) {
                // End value and middle value have same sign: upper=middle.
                upper = middle;
            } else {
                // Neither sub-interval is bracketing: must be an exact root.
                if (signMiddle == 0) {
                    // Return the exact root.
                    return initialState.set(this.variable, middle);
                } else {
                   // Also reached when an end value is exactly zero and the middle is not, since
                   // neither end then shares the middle's sign.
                   throw new IllegalStateException("Function has a few roots.");
                }
            }
            ++iterations;
        }

        // Return the midpoint of the final bracketing interval.
        return initialState.set(this.variable, (lower + upper) / 2);
    }

    @Override
    protected void validate() {
        // Exactly one variable and exactly one equation are required.
        if(unknowns == null || unknowns.size() != 1 || functions.size() != 1)
            throw new IllegalArgumentException("Current root finder supports equations with the only unknown variable.");
    }
}
