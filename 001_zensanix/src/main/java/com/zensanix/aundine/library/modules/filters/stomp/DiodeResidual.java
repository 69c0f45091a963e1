package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.scaling.Expression;
import com.zensanix.aundine.scaling.VariableValues;

class DiodeResidual implements Expression {
        final DiodeClipper owner;

    DiodeResidual(DiodeClipper owner) {
        this.owner = owner;
    }
        /**
         * Linear in y, so for a given x the solution is y = diodeCoefficient * current(x) +
         * linearCoefficient * x.
         */
        @Override
        public double evaluate(VariableValues v) {
            return v.getY() - owner.diodeCoefficient * owner.diodePairCurrent(v.getX()) - owner.linearCoefficient * v.getX();
        }
    }
