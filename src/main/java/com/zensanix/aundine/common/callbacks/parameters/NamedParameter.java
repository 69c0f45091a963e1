/*
 * AbstractParameter with a name and no validators, so any Value passes validation.
 */
package com.zensanix.aundine.common.callbacks.parameters;

public class NamedParameter extends AbstractParameter {

    public NamedParameter(String name) {
        super(name);
    }
}
