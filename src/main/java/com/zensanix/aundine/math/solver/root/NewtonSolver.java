/*
 * Finds roots by Newton's method for one equation in one unknown, or two equations in two
 * unknowns, using central-difference derivatives. solve picks the path by the number of unknowns;
 * each path mutates the given VariableValues in place and returns it. Each equation's map value is
 * its convergence tolerance, while the tolerance field only sets the finite-difference step.
 */
package com.zensanix.aundine.math.solver.root;

import com.zensanix.aundine.math.ScalarFunction;
import com.zensanix.aundine.scaling.Signal;
import com.zensanix.aundine.scaling.VariableValues;
import com.zensanix.aundine.scaling.numeric.solvers.AbstractSolver;
import com.zensanix.aundine.math.linear.Matrix2x2;
import com.zensanix.aundine.math.linear.Vector2;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Naive Newton method solver.
 */
public class NewtonSolver extends AbstractSolver {

    /**
     * Step size for numeric derivatives, not a convergence threshold.
     */
    protected double tolerance = 1e-10;

    public NewtonSolver(Map<ScalarFunction, Double> equations, Collection<Signal> variables) {
        super(equations, variables);
    }

    @Override
    public VariableValues solve(VariableValues initialState) {
        // With one unknown only the first map entry is solved, and its value is the tolerance.
        if(unknowns.size() == 1){
            Map.Entry<ScalarFunction, Double> firstEq = ((Map<ScalarFunction, Double>) functions).entrySet().iterator().next();
            return solveSingle(firstEq.getKey(), initialState, (Signal) unknowns.iterator().next(), firstEq.getValue());
        }
        else if (unknowns.size() == 2){
            ScalarFunction f1 = null, f2 = null;
            double eps1 = 0, eps2 = 0;
            // The first entry becomes f1 and each later entry overwrites f2, so with exactly two
            // entries f2 is the second.
            for (Map.Entry<ScalarFunction, Double> entry : ((Map<ScalarFunction, Double>) functions).entrySet()) {
                if(f1 == null) {
                    f1 = entry.getKey();
                    eps1 = entry.getValue();
                }else {
                    f2 = entry.getKey();
                    eps2 = entry.getValue();
                }
            }
            // Variables pair with equations only by iteration order: the first is x, the second y.
            Iterator<Signal> varIterator = unknowns.iterator();
            return solveSystem(f1, f2, initialState, varIterator.next(), varIterator.next(), eps1, eps2);
        }
        throw new IllegalArgumentException("Current root finder supports equations with one or two unknown variable.");
    }

    private VariableValues solveSingle(ScalarFunction function, VariableValues initialState,
                                      Signal variable, double tolerance) {
        // The iteration starts from the value the state holds for this variable.
        double x0 = initialState.get(variable);
        double x = x0;
        double y = function.func(initialState.set(variable, x0));
        // Stops once |f| is within twice the equation tolerance, or after maxIterations steps.
        for(int iter = 0;
            Math.abs(y) > 2 * tolerance && iter < maxIterations;
            iter++) {
            //evaluation point
            initialState.set(variable, x0);
            //calculating derivative in single point
            double deriv = this.numericDerivative(function,
                    initialState, variable, this.tolerance);
            // numericDerivative restored the variable to x0, so this evaluates f(x0); for f = v² -
            // 4 and x0 = 3, f = 5 and f' = 6, giving x ≈ 2.1667.
            x = x0 - function.func(initialState) / deriv;
            y = function.func(initialState.set(variable, x));
            x0 = x;
        }
        return initialState.set(variable, x);
    }

    private VariableValues solveSystem(ScalarFunction f1, ScalarFunction f2,
                                      VariableValues state, Signal x, Signal y,
                                      double eps1, double eps2) {
        // Both unknowns start from the values the state holds.
        // Holds the negated residuals, so the step d solves J * d = -F.
        Vector2 vec = new Vector2(-f1.func(state), -f2.func(state));
        // Continues while either residual exceeds twice its tolerance; the inverted Jacobian times
        // the negated residuals gives the step added to both unknowns.
        for(int iter = 0;
            (Math.abs(vec.x) > 2 * eps1 || Math.abs(vec.y) > 2 * eps2) && iter < maxIterations;
            iter++){
            //jacobian at the current point
            Matrix2x2 jacobian = this.jacobianAt(f1, f2, state, x, y, this.tolerance);
            //inverting calculated jacobian
            jacobian.invert();
            //calculating delta of root
            Vector2 x1 = jacobian.multiply(vec);
            //adjust
            state.set(x, state.get(x) + x1.x);
            // Both unknowns move before the residuals are recomputed at the new point.
            state.set(y, state.get(y) + x1.y);

            //update function and evaluate error estimation
            vec = new Vector2(-f1.func(state), -f2.func(state));
        }
        return state;
    }

    private Matrix2x2 jacobianAt(ScalarFunction f1, ScalarFunction f2, VariableValues initialState,
                               Signal x, Signal y, double epsilon) {
        // Arguments go in the order df1/dx, df1/dy, df2/dx, df2/dy, each a central difference at
        // the current state.
        return new Matrix2x2(
                numericDerivative(f1, initialState, x, epsilon),
                numericDerivative(f1, initialState, y, epsilon),
                numericDerivative(f2, initialState, x, epsilon),
                numericDerivative(f2, initialState, y, epsilon)
        );
    }

    private double numericDerivative(ScalarFunction derivable, VariableValues initialState,
                                     Signal var, double accuracy) {
        double x_old = initialState.get(var);
        // Central difference (f(v+h) - f(v-h)) / 2h; for f = v² at v = 3 it gives 6 for any h.
        double result = (derivable.func(initialState.set(var, x_old + accuracy)) -
                derivable.func(initialState.set(var, x_old - accuracy))) / (2 * accuracy);
        // Restores the variable so callers keep evaluating at the original point.
        initialState.set(var, x_old);
        return result;
    }

    @Override
    protected void validate() {
        // An empty unknown set passes here, but solve then throws because it handles only sizes
        // one and two.
        if(unknowns == null || unknowns.size() > 2 || functions.size() > 2)
            throw new IllegalArgumentException("Current root finder supports equations with one " +
                    "or two unknown variable.");
    }

    /**
     * Changes only the derivative step used by both solve paths.
     */
    public void setTolerance(double tolerance) {
        this.tolerance = tolerance;
    }
}
