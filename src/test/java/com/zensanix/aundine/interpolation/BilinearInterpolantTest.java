/*
 * Checks BilinearInterpolant on an NdGrid filled with the plane x + 2y. Bilinear interpolation
 * reproduces a plane exactly, so the expected value at any point, between table points or on them,
 * is the plane itself.
 */
package com.zensanix.aundine.interpolation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zensanix.aundine.interpolation.grid.Axis;
import com.zensanix.aundine.interpolation.grid.NdGrid;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class BilinearInterpolantTest {

    @Test
    void readsAPlaneBetweenAndOnPointsOfAxesWithOtherMinAndStep() {
        Axis x = new Axis(5, 1.0, 3.0);
        Axis y = new Axis(3, -1.0, 1.0);
        NdGrid grid = new NdGrid(Arrays.asList(x, y));
        for (int i = 0; i < x.getSize(); i++) {
            for (int j = 0; j < y.getSize(); j++) {
                // The grid value at index (i, j) is x_i + 2 * y_j, built from the axes' own point
                // values.
                grid.set(x.getValues()[i] + 2 * y.getValues()[j], i, j);
            }
        }
        BilinearInterpolant interpolant = new BilinearInterpolant(grid);
        // Between table points, the expected value is 1.2 + 0.6 = 1.8.
        assertEquals(1.2 + 2 * 0.3, interpolant.evaluate(1.2, 0.3), 1e-12);
        // points on the edges are table points too
        assertEquals(1.0 - 2 * 1.0, interpolant.evaluate(1.0, -1.0), 1e-12);
        assertEquals(3.0 + 2 * 1.0, interpolant.evaluate(3.0, 1.0), 1e-12);
    }
}
