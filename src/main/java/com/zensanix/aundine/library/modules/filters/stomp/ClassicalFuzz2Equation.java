package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.scaling.Expression;
import com.zensanix.aundine.scaling.VariableValues;

class ClassicalFuzz2Equation
    implements Expression
{
    final ClassicalFuzz2 owner;

    ClassicalFuzz2Equation(ClassicalFuzz2 prt)
    {
        owner = prt;
    }

    /**
     * Reads the owner's v1Value, r1Value and t1 on every call, so their
     * current values always apply.
     */
    @Override
    public double evaluate(VariableValues var)
    {
        return owner.v1Value - var.getY() - owner.r1Value * owner.t1.collectorCurrent(var.getX(), var.getX() - var.getY());
    }
}
