/*
 * Parameter whose values must be IntValue positions from 1 to max, checked by a PositionValidator.
 */
package com.zensanix.aundine.common.callbacks.parameters;

public class PositionParameter extends AbstractParameter {

    private final int max;

    public PositionParameter(String name, int max) {
        super(name, new PositionValidator(max));
        this.max = max;
    }
}
