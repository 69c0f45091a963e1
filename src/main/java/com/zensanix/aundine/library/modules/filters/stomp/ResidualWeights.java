package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.scaling.Expression;

import java.util.HashMap;

/**
 * Maps each residual of the owner's circuit to its convergence tolerance, 0.01 for both.
 */
class ResidualWeights extends HashMap<Expression, Double> {

    final ClassicalFuzz2 owner;

    /**
     * The same module as owner, under the name ResidualFunction and ClassicalFuzz2TracingFunction read.
     */
    final ClassicalFuzz2 fuzz;

    ResidualWeights(ClassicalFuzz2 owner) {
        super();
        this.owner = owner;
        this.fuzz = owner;
        // The residual classes keep Object equality, so each new instance is a separate key.
        put(new CurrentResidual(this), 0.01);
        put(new GridResidual(this), 0.01);
    }
}
