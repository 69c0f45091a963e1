package com.zensanix.aundine.circuit.component;

import com.zensanix.aundine.common.callbacks.parameters.AbstractParameter;
import com.zensanix.aundine.common.callbacks.parameters.validation.Validator;
import com.zensanix.aundine.model.Value;

/**
 * Common base for circuit components; name and validators go to AbstractParameter.
 */
public abstract class BaseComponent extends AbstractParameter {

    public BaseComponent(String name, Validator... validators) {
        super(name, validators);
    }

    /**
     * The held component value, e.g. the MapComponent or ListComponent of a composite parameter.
     */
    public Value getComponent() {
        return getValue2();
    }

}
