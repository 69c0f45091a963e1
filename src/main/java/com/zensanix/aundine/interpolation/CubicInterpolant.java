/*
 * Piecewise quadratic Lagrange interpolation along the first axis of an NdGrid. The constructor
 * precomputes, for each node, three weights (each sample divided by its Lagrange denominator) and
 * the pairs of abscissae each basis term multiplies by, taken from the node and its two
 * neighbours. evaluate picks a node from the step index and sums the three products, and inputs
 * outside the axis range return the end values.
 */
package com.zensanix.aundine.interpolation;

import com.zensanix.aundine.interpolation.grid.Axis;
import com.zensanix.aundine.interpolation.grid.NdGrid;

public class CubicInterpolant extends AbstractInterpolant {

    private final Axis    axis;
    private int           nodeCount;
    private double[][]    weights;
    private double[][][]  nodes;

    public CubicInterpolant(NdGrid table) {
        super(table);
        this.axis = table.getAxis(0);
        this.nodeCount = this.axis.getValues().length;
        this.weights = new double[nodeCount][3];
        this.nodes = new double[nodeCount][3][2];

        for (int n = 0; n < this.nodeCount; n++) {
            // End nodes reuse the neighbouring interior stencil so that x0 and x2 stay in range;
            // this needs at least three axis values.
            int node = n;
            if (n == 0) {
                node = 1;
            }
            if (n == this.nodeCount - 1) {
                node = this.nodeCount - 2;
            }

            double x0 = this.axis.getValues()[node - 1];
            double x1 = this.axis.getValues()[node];
            double x2 = this.axis.getValues()[node + 1];
            double y0 = this.table.get(new int[] {node - 1});
            double y1 = this.table.get(new int[] {node});
            double y2 = this.table.get(new int[] {node + 1});

            // Example: x = 0, 1, 2 with y = 0, 1, 4 give weights 0, -1 and 2.
            this.weights[n][0] = y0 / ((x0 - x1) * (x0 - x2));
            this.weights[n][1] = y1 / ((x1 - x0) * (x1 - x2));
            this.weights[n][2] = y2 / ((x2 - x0) * (x2 - x1));
            // Each basis term is the product of (xv - x) over the other two abscissae, so row k
            // stores the two x values other than its own.
            this.nodes[n][0][0] = x1;
            this.nodes[n][0][1] = x2;
            this.nodes[n][1][0] = x0;
            this.nodes[n][1][1] = x2;
            this.nodes[n][2][0] = x0;
            this.nodes[n][2][1] = x1;
        }

    }

    public double evaluate(double... values) {

        double xv = values[0];
        int node;

        if (xv <= this.axis.getMin()) {
            return this.table.get(new int[] {0});
        } else if (xv >= this.axis.getMax()) {
            return this.table.get(new int[] {this.axis.getSize() - 1});
        }

        // Uses the step, so the axis is taken as evenly spaced; the lower grid index is clamped to
        // 1..nodeCount-2 so that both neighbours exist.
        node = (int) Math.floor((xv - this.axis.getMin()) / this.axis.getStep());

        if (node < 1) {
            node = 1;
        }
        if (node > this.nodeCount - 2) {
            node = this.nodeCount - 2;
        }

        // Continuing the example, xv 1.5 gives -1*1.5*-0.5 + 2*1.5*0.5 = 2.25.
        return (this.weights[node][0] * (xv - this.nodes[node][0][0]) * (xv - this.nodes[node][0][1])
              + this.weights[node][1] * (xv - this.nodes[node][1][0]) * (xv - this.nodes[node][1][1]) + this.weights[node][2] * (xv - this.nodes[node][2][0]) * (xv - this.nodes[node][2][1]));
    }
}
