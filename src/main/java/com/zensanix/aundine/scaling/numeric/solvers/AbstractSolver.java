package com.zensanix.aundine.scaling.numeric.solvers;

import java.util.Collection;
import java.util.Map;

public abstract class AbstractSolver implements Solver {

    protected int maxIterations = 100;
    /**
     * Maps each Expression to its Double convergence tolerance.
     */
    protected Map functions;
    protected Collection unknowns;

    public AbstractSolver(Map functions, Collection unknowns) {
        this.functions = functions;
        this.unknowns = unknowns;
        // Runs before subclass field initializers, so validate may only check functions and
        // unknowns.
        validate();
    }

    /**
     * Sets maximum number of iterations.
     *
     * @param maxIterations new limit of iterations.
     * @return this object.
     */
    public Solver setMaxIterations(int maxIterations) {
        this.maxIterations = maxIterations;
        return this;
    }

    protected abstract void validate();
}
