/*
 * Bends a value in the identity range by raising it to a fixed exponent. Exponent 2 maps 0.5 to
 * 0.25, and exponent 0.5 maps 0.25 to 0.5.
 */
package com.zensanix.aundine.engine.plugin.control.parameter.mapping.warp;

import com.zensanix.aundine.engine.parameter.mapping.LinearMapping;
import com.zensanix.aundine.engine.parameter.mapping.warp.WarpMapping;

/**
 * Power curve through (0, 0) and (1, 1): the value raised to the exponent.
 */
public class PowerWarp extends WarpMapping {
    private final double exponent;

    public PowerWarp(double exponent) {
        super(LinearMapping.identityRange);
        this.exponent = exponent;
    }

    @Override
    protected double warp(double value) {
        return Math.pow(value, exponent);
    }
}
