/*
 * Parameter usable as a Function, forwarding evaluate to its held value, which must be an
 * AbstractDevice such as DiodeModel; other values fail the cast.
 */
package com.zensanix.aundine.circuit.component;

import com.zensanix.aundine.common.callbacks.parameters.validation.Validator;
import com.zensanix.aundine.circuit.function.Function;
import com.zensanix.aundine.circuit.device.AbstractDevice;

public class FunctionalComponent extends  BaseComponent implements  Function{

    public FunctionalComponent(String name, Validator... validators) {
        super(name, validators);
    }

    @Override
    public double evaluate(double x) {
        return ((AbstractDevice)getValue()).evaluate(x);
    }
}
