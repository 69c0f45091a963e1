/*
 * Ranges for the a and b signals of one ClassicalFuzz2, built once from the owner's resistances.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.common.callbacks.tuple.Pair;
import com.zensanix.aundine.scaling.Signal;
import com.zensanix.aundine.sampling.SampleSource;

import java.util.ArrayList;

class ParameterRangeList extends ArrayList<SampleSource> {

    final ClassicalFuzz2 owner;

    ParameterRangeList(ClassicalFuzz2 owner) {
        super();
        this.owner = owner;
        // The range for a runs from 1/rLoadValue to that plus 1/rFuzzValue; for example, 1000 and
        // 500 give 0.001 to 0.003.
        add(new SampleSource(Signal.a, new Pair<Double>(1.0 / owner.rLoadValue, 1.0 / owner.rLoadValue + 1.0 / owner.rFuzzValue), 1000));
        add(new SampleSource(Signal.b, new Pair<Double>(-1.0, 1.0), 1000));
    }

}
