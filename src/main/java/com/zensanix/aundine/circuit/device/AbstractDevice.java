/*
 * Value that is also a Function; subclasses pass a null payload and define behavior through
 * evaluate.
 */
package com.zensanix.aundine.circuit.device;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.circuit.function.Function;

public abstract class AbstractDevice extends Value implements  Function {

   public AbstractDevice(Void value){
        super(value);

    }
}
