/*
 * Tabulates a solver's output signal over a grid of input values and wraps the table in an
 * interpolant. The constructor turns each SampleSource binding into an input signal and an axis,
 * kept in matching order in variables and ranges, and builds the grid from those axes. solveFor
 * can narrow a single input's axis to where the output varies. evaluateGrid then solves at every
 * grid point and picks the interpolant type from kind.
 */
package com.zensanix.aundine.scaling.numeric.solvers;

import com.zensanix.aundine.scaling.Signal;
import com.zensanix.aundine.scaling.VariableValues;
import com.zensanix.aundine.combination.CombinationIterator;
import com.zensanix.aundine.interpolation.BilinearInterpolant;
import com.zensanix.aundine.interpolation.CubicInterpolant;
import com.zensanix.aundine.interpolation.Interpolant;
import com.zensanix.aundine.interpolation.LinearInterpolant;
import com.zensanix.aundine.interpolation.grid.Axis;
import com.zensanix.aundine.interpolation.grid.NdGrid;
import com.zensanix.aundine.sampling.SampleSource;
import com.zensanix.aundine.common.callbacks.tuple.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tabulates the solver output over a grid of variable values and builds an interpolant from it.
 */
public class EquationSystem {

    protected Solver solver;
    protected Signal output;
    protected List bindings;
    protected SolverType kind;
    protected NdGrid grid;
    protected List variables = new ArrayList();
    protected List ranges = new ArrayList();

    public EquationSystem(Solver solver, Signal output, List bindings, SolverType kind) {
        this.solver = solver;
        this.output = output;
        this.bindings = bindings;
        this.kind = kind;

        for (Iterator it = bindings.iterator(); it.hasNext(); ) {
            SampleSource binding = (SampleSource) it.next();

            variables.add(binding.getSignal());
            ranges.add(binding.createAxis());
        }
        grid = new NdGrid(ranges);
    }

    /**
     * Works for one input only: it trims the ends of the axis where the output stays within error
     * of its value at that end, then rebuilds the axis from the binding's new bounds.
     */
    public EquationSystem solveFor(double error) {
        if (bindings.size() != 1) {
            throw new IllegalArgumentException("Not implemented for multiple variables.");
        }

        Signal var = (Signal) variables.get(0);
        Axis axis = (Axis) ranges.get(0);
        VariableValues vars = new VariableValues();

        // Example with outputs 5, 5, 5, 6, 7 and error 0.5: first is 2 and last is 4, so the
        // bounds become the axis values at indices 2 and 4. If no output differs by error, first
        // is the last index and last is 0.
        int first = findFirstChange(vars, var, axis, error);
        int last = findLastChange(vars, var, axis, error);

        SampleSource binding = (SampleSource) bindings.get(0);
        binding.setBounds(Pair.of(Double.valueOf(axis.getValues()[first]), Double.valueOf(axis.getValues()[last])));

        // The axis was the only element, so removing it and adding the rebuilt one keeps ranges
        // aligned with variables.
        ranges.remove(axis);
        ranges.add(binding.createAxis());

        return this;
    }

    public Interpolant evaluateGrid() {
        int mc = variables.size();
        int[] max = new int[mc];
        for (int i = 0; i < mc; i++) {
            max[i] = ((Axis) ranges.get(i)).getValues().length;
        }

        VariableValues vars = new VariableValues();
        CombinationIterator it = new CombinationIterator(max);
        // Visits every index combination over the axis sizes; the solver writes its unknowns into
        // the shared vars, so those values carry over to the next combination.
        while (it.hasNext()) {
            int[] cmb = it.nextCombination();
            for (int i = 0; i < mc; i++) {
                Axis axis = (Axis) ranges.get(i);

                vars.set((Signal) variables.get(i), axis.getValues()[cmb[i]]);
            }

            double val = solver.solve(vars).get(output);
            grid.set(val, cmb);
        }

        return createInterpolant();
    }

    private double evaluateAt(VariableValues vars, Signal var, Axis axis, int ind) {
        vars.set(var, axis.getValues()[ind]);
        return solver.solve(vars).get(output);
    }

    private int findFirstChange(VariableValues vars, Signal var, Axis axis, double error) {
        int lastInd = 0;
        // Each sample is compared with the output at index 0, not with its neighbor, so a slow
        // drift stops the scan once it adds up to error.
        double prevValue = evaluateAt(vars, var, axis, 0);

        for (int i = 1; i < axis.getSize(); i++) {
            double currValue = evaluateAt(vars, var, axis, i);

            if (Math.abs(prevValue - currValue) >= error) {
                break;
            }

            lastInd = i;
        }

        return lastInd;
    }

    private int findLastChange(VariableValues vars, Signal var, Axis axis, double error) {
        int ind = axis.getSize() - 1;
        int lastInd = ind;
        double prevValue = evaluateAt(vars, var, axis, lastInd);

        for (int i = ind - 1; i >= 0; i--) {
            double currValue = evaluateAt(vars, var, axis, i);

            if (Math.abs(prevValue - currValue) >= error) {
                break;
            }

            lastInd = i;
        }

        return lastInd;
    }

    protected Interpolant createInterpolant() {
        if (kind == SolverType.linear) {
            return new LinearInterpolant(grid);
        } else if (kind == SolverType.quadric) {
            return new CubicInterpolant(grid);
        } else if (kind == SolverType.bilinear) {
            return new BilinearInterpolant(grid);
        } else {
            return null;
        }
    }
}
