package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.scaling.Expression;

import java.util.HashMap;

/**
 * Maps each residual of the owner's circuit to its weight; both start at 0.01.
 */
class ResidualWeights extends HashMap<Expression, Double> {

    final ClassicalFuzz2 owner;

    ResidualWeights(ClassicalFuzz2 owner) {
        super();
        this.owner = owner;
        // The residual classes keep Object equality, so each new instance is a separate key.
        put(new CurrentResidual(this), 0.01);
        put(new GridResidual(this), 0.01);
    }
}
