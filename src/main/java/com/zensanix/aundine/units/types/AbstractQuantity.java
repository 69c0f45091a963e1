package com.zensanix.aundine.units.types;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.circuit.function.Function;

public abstract class AbstractQuantity extends Value implements Function {

    /**
     * Passes null as the base Value value. The argument itself is never read.
     */
    public AbstractQuantity(Void nothing){
        super(null);
    }
}
