/*
 * AbstractParameter that adds nothing: the name and validators go straight to the base
 * constructor, which rejects a blank name.
 */
package com.zensanix.aundine.common.callbacks.parameters;

import com.zensanix.aundine.common.callbacks.parameters.validation.Validator;

public class ConstrainedParameter extends AbstractParameter {

    public ConstrainedParameter(String name, Validator... validators) {
        super(name, validators);
    }
}
