/*
 * Encodes 0.5 through a ReciprocalMapping over a LinearMapping of (2.0, 10.0) and checks the
 * stored cell value and that decode returns 0.5.
 */
package com.zensanix.aundine.engine.parameter.mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zensanix.aundine.common.callbacks.tuple.Pair;
import com.zensanix.aundine.model.Value;
import org.junit.jupiter.api.Test;

class ReciprocalMappingTest {

    @Test
    void decodeReturnsTheValueEncoded() {
        ReciprocalMapping mapping = new ReciprocalMapping(new LinearMapping(new Pair(2.0, 10.0)));
        Value cell = new Value();

        mapping.encode(0.5, cell);

        // 2 + 0.5 × (10 - 2) = 6, and its reciprocal is 1/6.
        assertEquals(1.0 / 6, (Double) cell.get(), 1e-12);
        assertEquals(0.5, mapping.decode(cell), 1e-12);
    }
}
