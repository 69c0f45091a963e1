/*
 * Checks an input and supplies the message; AbstractParameter throws that message as an
 * IllegalArgumentException.
 */
package com.zensanix.aundine.common.callbacks.parameters.validation;

public interface Validator {

    boolean isValid(Object input);

    String getMessage();
}
