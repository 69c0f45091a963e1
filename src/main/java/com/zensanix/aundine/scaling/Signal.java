package com.zensanix.aundine.scaling;

/**
 * Names of the variables that expressions, solvers and sampled grids refer to.
 */
public enum Signal {
    a,
    b,
    x,
    y,
    z
}
