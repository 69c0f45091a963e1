/*
 * Soft clipper residual that reads the owner at each call. It is zero when y equals
 * feedbackRatio·x plus cinRatio times the diode pair current at x, so y follows directly from x.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.scaling.Expression;
import com.zensanix.aundine.scaling.VariableValues;

class SoftDiodeResidual implements Expression {
    final SoftDiodeClipper owner;

    SoftDiodeResidual(SoftDiodeClipper owner) {
        this.owner = owner;
    }

    @Override
    public double evaluate(VariableValues v) {
        return owner.feedbackRatio * v.getX() + owner.cinRatio * owner.diodePairCurrent(v.getX()) - v.getY();
    }
}
