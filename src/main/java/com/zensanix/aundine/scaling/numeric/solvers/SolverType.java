package com.zensanix.aundine.scaling.numeric.solvers;

/**
 * Selects the interpolant that createInterpolant builds. quadric maps to CubicInterpolant.
 */
public enum SolverType {
    linear, quadric, bilinear
}
