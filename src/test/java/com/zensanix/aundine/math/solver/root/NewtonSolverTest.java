/*
 * Checks that NewtonSolver solves from the start values passed to solve. Each entry of the
 * equation map pairs a ScalarFunction with a tolerance, the list names the unknowns, and the
 * returned VariableValues hold the root. Starts of 3 and 4 lead to the positive roots 2 and 3.
 */
package com.zensanix.aundine.math.solver.root;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zensanix.aundine.math.ScalarFunction;
import com.zensanix.aundine.scaling.Signal;
import com.zensanix.aundine.scaling.VariableValues;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

/**
 * x^2 = 4 and y^2 = 9 have a zero derivative at the origin, so they are solved from the caller's
 * starting point.
 */
class NewtonSolverTest {

    /**
     * Zero at x = 2 or x = -2, with derivative 2x, which vanishes at 0.
     */
    private static final ScalarFunction X = s -> s.get(Signal.x) * s.get(Signal.x) - 4;
    /**
     * Zero at y = 3 or y = -3, with derivative 2y.
     */
    private static final ScalarFunction Y = s -> s.get(Signal.y) * s.get(Signal.y) - 9;

    @Test
    void oneUnknownStartsFromTheGivenValue() {
        NewtonSolver solver = new NewtonSolver(Map.of(X, 1e-9), List.of(Signal.x));

        // From 3, one Newton step gives 3 - 5/6 = 2.167 and the next about 2.006, closing in on 2.
        assertEquals(2, solver.solve(new VariableValues().set(Signal.x, 3)).get(Signal.x), 1e-6);
    }

    @Test
    void twoUnknownsStartFromTheGivenValues() {
        // A LinkedHashMap keeps the equations in insertion order, X then Y, the same order as the
        // unknowns list.
        Map<ScalarFunction, Double> equations = new LinkedHashMap<>();
        equations.put(X, 1e-9);
        equations.put(Y, 1e-9);

        // From y = 4 the first step gives 4 - 7/8 = 3.125, heading to 3.
        VariableValues root = new NewtonSolver(equations, List.of(Signal.x, Signal.y))
                .solve(new VariableValues().set(Signal.x, 3).set(Signal.y, 4));

        assertEquals(2, root.get(Signal.x), 1e-6);
        assertEquals(3, root.get(Signal.y), 1e-6);
    }
}
