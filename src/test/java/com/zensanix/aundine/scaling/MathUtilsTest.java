package com.zensanix.aundine.scaling;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zensanix.aundine.common.callbacks.tuple.Pair;

import org.junit.jupiter.api.Test;

/**
 * Clamping to a range whose first bound is the greater one.
 */
class MathUtilsTest {

    @Test
    void reversedRangeClampsAndSnapsLikeTheNormalOrder() {
        Pair range = new Pair(10.0, 0.0);
        assertEquals(10.0, MathUtils.clampToRange(10.2, range, 0.5));
        assertEquals(10.0, MathUtils.clampToRange(9.7, range, 0.5));
        assertEquals(0.0, MathUtils.clampToRange(-0.2, range, 0.5));
        assertEquals(0.0, MathUtils.clampToRange(0.3, range, 0.5));
        assertEquals(5.0, MathUtils.clampToRange(5.0, range, 0.5));
        // and the same in the other part's clamp
        assertEquals(10.0, com.zensanix.aundine.math.MathUtils.clampToBounds(9.7, range, 0.5));
        assertEquals(0.0, com.zensanix.aundine.math.MathUtils.clampToBounds(-0.2, range, 0.5));
    }
}
