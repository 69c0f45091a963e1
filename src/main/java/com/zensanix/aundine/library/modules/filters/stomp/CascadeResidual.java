/*
 * Evaluates the collector node residual of a CommonEmmiterCascade, reading the owner's fields
 * afresh at each call.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.scaling.Expression;
import com.zensanix.aundine.scaling.VariableValues;

/**
 * Residual of the collector node equation of {@link CommonEmmiterCascade}.
 */
class CascadeResidual implements Expression {
        final CommonEmmiterCascade owner;

    CascadeResidual(CommonEmmiterCascade owner) {
        this.owner = owner;
    }
        @Override
        public double evaluate(VariableValues v) {
            // Zero when y equals probeValue minus rLoadValue times collectorCurrent(x, x − y).
            return owner.probeValue - v.getY() - owner.rLoadValue * owner.bjt.collectorCurrent(v.getX(), v.getX() - v.getY());
        }
    }
