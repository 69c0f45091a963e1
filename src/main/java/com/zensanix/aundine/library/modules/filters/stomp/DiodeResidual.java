package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.scaling.Expression;
import com.zensanix.aundine.scaling.VariableValues;

class DiodeResidual implements Expression {
        final DiodeClipper owner;

    DiodeResidual(DiodeClipper owner) {
        this.owner = owner;
    }
        /**
         * Linear in y, so for a given x the solution is y = rTotal * diodeCurrent(x) +
         * feedbackGain * x.
         */
        @Override
        public double evaluate(VariableValues v) {
            return v.getY() - owner.rTotal * owner.diodeCurrent(v.getX()) - owner.feedbackGain * v.getX();
        }
    }
