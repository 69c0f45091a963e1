/*
 * Bilinear interpolation over the first two axes of an evenly stepped NdGrid: the point is located
 * in a grid cell, the four corner values are read, and they are blended by the point's fractional
 * offsets inside that cell.
 */
package com.zensanix.aundine.interpolation;

import com.zensanix.aundine.interpolation.grid.Axis;
import com.zensanix.aundine.interpolation.grid.NdGrid;

public class BilinearInterpolant extends AbstractInterpolant {

    private final Axis xAxis;
    private final Axis yAxis;

    public BilinearInterpolant(NdGrid table) {
        super(table);
        this.xAxis = table.getAxis(0);
        this.yAxis = table.getAxis(1);
    }

    public double evaluate(double... values) {
        double xv = values[0];
        double yv = values[1];

        // Points beyond any edge return 0 rather than a clamped value; a point on the upper edge of
        // an axis reads that axis's last cell.
        if (xv < xAxis.getMin() || xv > xAxis.getMax() || yv < yAxis.getMin() || yv > yAxis.getMax()) {
            return 0;
        }

        // Clamping to size-2 keeps x2 a valid index when xv equals the max; e.g. min 0, step 1,
        // size 5 and xv 4 give cell 3 with i = 1.
        double x1 = Math.min(Math.floor((xv - xAxis.getMin()) / xAxis.getStep()), xAxis.getSize() - 2);
        double x2 = x1 + 1;
        double y1 = Math.min(Math.floor((yv - yAxis.getMin()) / yAxis.getStep()), yAxis.getSize() - 2);
        double y2 = y1 + 1;

        // f11 holds the (x1,y2) corner, f21 the (x2,y1) corner and f12 the (x1,y1) corner.
        double f11 = table.get(new int[] {(int) x1, (int) y2});
        double f21 = table.get(new int[] {(int) x2, (int) y1});
        double f12 = table.get(new int[] {(int) x1, (int) y1});

        // a, b and c are the x slope, the y slope and the cross term of the cell, so i=j=0 returns
        // f12 and i=j=1 returns the (x2,y2) value.
        double a = f21 - f12;
        double b = f11 - f12;
        double c = f12 - f11 - f21 + table.get(new int[] {(int) x2, (int) y2});
        double i = (xv - xAxis.getMin()) / xAxis.getStep() - x1;
        double j = (yv - yAxis.getMin()) / yAxis.getStep() - y1;

        return f12 + a * i + b * j + c * i * j;
    }

}
