package com.zensanix.aundine.units.types;

import com.zensanix.aundine.api.model.value.Cell;
import com.zensanix.aundine.circuit.units.quantity.Quantity;

public abstract class AbstractQuantity extends Cell implements Quantity {

    /**
     * Passes null as the base Cell value. The argument itself is never read.
     */
    public AbstractQuantity(Void nothing){
        super(null);
    }
}
