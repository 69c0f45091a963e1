/*
 * Piecewise linear interpolation along the first axis of an evenly stepped NdGrid, returning the
 * end values for inputs at or beyond the axis bounds.
 */
package com.zensanix.aundine.interpolation;

import com.zensanix.aundine.interpolation.grid.Axis;
import com.zensanix.aundine.interpolation.grid.NdGrid;

public class LinearInterpolant extends AbstractInterpolant {
    private final Axis axis;

    public LinearInterpolant(NdGrid table) {
        super(table);
        this.axis = table.getAxis(0);
    }

    public double evaluate(double... values) {

        double xv = values[0];
        if (xv <= axis.getMin()) {
            return table.get(new int[] {0});
        } else if (xv >= axis.getMax()) {
            return table.get(new int[] {axis.getSize() - 1});
        }

        // frac is the position measured in steps; e.g. min 0, step 2 and xv 3 give frac 1.5, which
        // blends samples 1 and 2 equally.
        double frac = (xv - axis.getMin()) / axis.getStep();
        double p1 = Math.floor(frac);
        double p2 = p1 + 1;

        double f1 = table.get(new int[] {(int) p1});
        double f2 = table.get(new int[] {(int) p2});

        // p2 - p1 is 1, so this is f1 plus (f2 - f1) times the fractional part of frac.
        return f1 + (f2 - f1) * (frac - p1) / (p2 - p1);
    }
}
