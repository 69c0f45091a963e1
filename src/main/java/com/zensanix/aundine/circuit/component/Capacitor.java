/*
 * Capacitor parameter that adds nothing to BaseComponent but its type, keeping its name and
 * validators.
 */
package com.zensanix.aundine.circuit.component;

import com.zensanix.aundine.common.callbacks.parameters.validation.Validator;

public class Capacitor extends BaseComponent{

    public Capacitor(String name, Validator... validators) {
        super(name, validators);
    }
}
