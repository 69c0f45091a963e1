/*
 * Evaluates a fixed expression in the two variables X and Y: two exponential terms plus the
 * straight line slope·Y + offset.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.scaling.Expression;
import com.zensanix.aundine.scaling.VariableValues;

class ClassicalFuzzEquation implements Expression
{
    final double slope;
    final double offset;

    final ClassicalFuzz owner;

    ClassicalFuzzEquation(ClassicalFuzz parent, double _slope, double _offset)
    {
        owner = parent;
        slope = _slope;
        offset = _offset;
    }

    @Override
    public double evaluate(VariableValues var)
    {
        double T = 0.025695;

        // Both exponents share T, so raising X by T multiplies each exponential term by e.
        return -4.242424242424242e-06 * Math.exp((var.getX() - var.getY()) / T) + slope * var.getY() + offset + 3.4e-06 * Math.exp(var.getX() / T);
    }
}
