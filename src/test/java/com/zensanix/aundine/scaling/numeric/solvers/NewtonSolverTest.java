package com.zensanix.aundine.scaling.numeric.solvers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zensanix.aundine.scaling.Expression;
import com.zensanix.aundine.scaling.Signal;
import com.zensanix.aundine.scaling.VariableValues;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class NewtonSolverTest {

    @Test
    void oneUnknownStartsFromTheGivenGuess() {
        // x² - 4 is flat at zero, so only a start away from zero reaches the root 2
        Expression square = v -> v.getX() * v.getX() - 4;
        NewtonSolver solver = new NewtonSolver(Collections.singletonMap(square, 1e-12), Collections.singletonList(Signal.x));
        assertEquals(2.0, solver.solve(new VariableValues().set(Signal.x, 1.0)).getX(), 1e-9);
    }
}
