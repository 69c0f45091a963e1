package com.zensanix.aundine.circuit.component;

import com.zensanix.aundine.common.callbacks.parameters.AbstractParameter;
import com.zensanix.aundine.common.callbacks.parameters.validation.Validator;

/**
 * Common base for circuit components; name and validators go to AbstractParameter.
 */
public abstract class BaseComponent extends AbstractParameter {

    public BaseComponent(String name, Validator... validators) {
        super(name, validators);
    }

}
