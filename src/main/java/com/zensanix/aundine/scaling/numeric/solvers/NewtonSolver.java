/*
 * Solves one equation in one unknown, or two equations in two unknowns, by Newton iteration with
 * derivatives taken by central differences. solve dispatches on the number of unknowns and takes
 * each expression's convergence bound from its map value; the tolerance field is used only as the
 * finite-difference step. Every routine works by writing trial values into the caller's
 * VariableValues and returns that object with the roots set.
 */
package com.zensanix.aundine.scaling.numeric.solvers;

import com.zensanix.aundine.scaling.Expression;
import com.zensanix.aundine.scaling.Signal;
import com.zensanix.aundine.scaling.VariableValues;
import com.zensanix.aundine.math.linear.Matrix2x2;
import com.zensanix.aundine.math.linear.Vector2;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Provides way to find the roots of the equation by Newton's method.
 */
public class NewtonSolver extends AbstractSolver {

    protected double tolerance = 1.0E-10D;

    public NewtonSolver(Map functions, Collection unknowns) {
        super(functions, unknowns);
    }

    @Override
    public VariableValues solve(VariableValues vars) {
        // With one unknown, the first map entry supplies the expression and its bound; an empty
        // unknown collection falls through to the exception.
        if (unknowns.size() == 1) {
            Map.Entry functionData = (Map.Entry) functions.entrySet().iterator().next();
            return newtonSolve1D((Expression) functionData.getKey(), vars, (Signal) unknowns.iterator().next(), ((Double) functionData.getValue()).doubleValue());
        }

        if (unknowns.size() == 2) {
            Expression f1 = null, f2 = null;
            double eps1 = 0, eps2 = 0;
            // Map iteration order decides which entry becomes f1 and which becomes f2.
            for (Iterator it = functions.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry functionData = (Map.Entry) it.next();

                if (f1 == null) {
                    f1 = (Expression) functionData.getKey();
                    eps1 = ((Double) functionData.getValue()).doubleValue();
                    continue;
                }

                f2 = (Expression) functionData.getKey();
                eps2 = ((Double) functionData.getValue()).doubleValue();
            }

            Iterator it = unknowns.iterator();
            return newtonSolve2D(f1, f2, vars, (Signal) it.next(), (Signal) it.next(), eps1, eps2);
        }

        throw new IllegalArgumentException("Current root finder supports equations with one or two unknown variable.");
    }

    private VariableValues newtonSolve1D(Expression
                                                 fun, VariableValues
                                                 vars, Signal x, double ep) {
        // Starts from the caller's value of x, its initial guess.
        double x0 = vars.get(x);
        double x1 = x0;

        double y1 = fun.evaluate(vars.set(x, x0));

        // Stops once |f| is within twice the bound or after maxIterations. Example for x*x - 2
        // starting from 1: f is -1 and the slope is 2, so the next x is 1.5; then f is 0.25 and
        // the slope is 3, so the next x is about 1.4167.
        for (int i = 0; (Math.abs(y1) > 2 * ep) && (i < maxIterations); i++) {
            vars.set(x, x0);
            double m = numericDerivative(fun, vars, x, tolerance);
            // numericDerivative restores x to x0, so this evaluation is f(x0).
            x1 = x0 - fun.evaluate(vars) / m;
            y1 = fun.evaluate(vars.set(x, x1));

            x0 = x1;
        }

        return vars.set(x, x1);
    }

    private VariableValues newtonSolve2D(Expression
                                                 fun1, Expression
                                                 fun2, VariableValues
                                                 vars, Signal x, Signal
                                                 y, double ep1, double ep2) {
        // The two-unknown search always starts from (0, 0), overwriting any values already in vars
        // for x and y.
        vars.set(x, 0).set(y, 0);

        Vector2 vector = new Vector2(-fun1.evaluate(vars), -fun2.evaluate(vars));
        for (int count = 0; (Math.abs(vector.x) > 2 * ep1 || Math.abs(vector.y) > 2 * ep2) && count < maxIterations; count++) {
            Matrix2x2 J = jacobian(fun1, fun2, vars, x, y, this.tolerance);
            // Inverting the Jacobian in place and multiplying it by minus the residuals gives the
            // Newton step for both unknowns at once.
            J.invert();

            Vector2 V = J.multiply(vector);
            vars.set(x, vars.get(x) + V.x);
            vars.set(y, vars.get(y) + V.y);

            vector = new Vector2(-fun1.evaluate(vars), -fun2.evaluate(vars));
        }

        return vars;
    }

    private Matrix2x2 jacobian(Expression fun1, Expression
            fun2, VariableValues vars, Signal x, Signal
                                       y, double ep) {
        // Partials of fun1 by x and by y, then of fun2 by x and by y, each taken at the current
        // vars.
        return new Matrix2x2(
                numericDerivative(fun1, vars, x, ep),
                numericDerivative(fun1, vars, y, ep),
                numericDerivative(fun2, vars, x, ep),
                numericDerivative(fun2, vars, y, ep));
    }

    private double numericDerivative(Expression fun, VariableValues vars, Signal x, double ep) {
        double x0 = vars.get(x);

        double y00 = fun.evaluate(vars.set(x, x0 + ep));
        double y01 = fun.evaluate(vars.set(x, x0 - ep));

        // Central difference: for x*x at 3 with step 0.5, (12.25 - 6.25) / 1 gives 6.
        double derivative = (y00 - y01) / (2 * ep);
        // restore the original value of the variable
        vars.set(x, x0);
        return derivative;
    }

    @Override
    protected void validate() {
        if (unknowns == null || unknowns.size() > 2 || functions.size() > 2) {
            throw new IllegalArgumentException("Current root finder supports equations with one or two unknown variable.");
        }
    }

    public void setTolerance(double tolerance) {
        this.tolerance = tolerance;
    }
}
