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
     * Reads the owner's sourceVoltage, loadResistance and transistor on every call, so their
     * current values always apply.
     */
    @Override
    public double evaluate(VariableValues var)
    {
        return owner.sourceVoltage - var.getY() - owner.loadResistance * owner.transistor.evaluate(var.getX(), var.getX() - var.getY());
    }
}
