/*
 * Holds the grid of sample values that each interpolant reads in its evaluate method.
 */
package com.zensanix.aundine.interpolation;

import com.zensanix.aundine.interpolation.grid.NdGrid;

public abstract class AbstractInterpolant implements Interpolant {
    protected NdGrid table;

    public AbstractInterpolant(NdGrid table) {
        this.table = table;
    }

}
