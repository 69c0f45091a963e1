/*
 * Base parameter with a required name, a fixed list of validators, a current Value and a list of
 * Callback listeners. setValue checks the lock, runs the validators, stores the value and calls
 * the onValueChanged hook. freeze, applyDefault and isFrozen only handle a flag, and map lets a
 * parameter be used as a Mapper that sets its value.
 */
package com.zensanix.aundine.common.callbacks.parameters;

import com.zensanix.aundine.callbacks.Callback;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.common.callbacks.parameters.validation.Validator;
import com.zensanix.aundine.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class AbstractParameter implements Parameter {

    private final String name;
    private Value value;
    private boolean locked = false;
    private final List validators;
    private final List listeners;
    private boolean frozen;

    public AbstractParameter(String name, Validator... validators) {
        if (Utils.isBlank(name)) {
            throw new IllegalArgumentException("\"name\" is required parameter.");
        }
        this.name = name;
        // Arrays.asList gives a fixed-size list backed by the varargs array; an empty call gives
        // no validators and accepts any value.
        this.validators = Arrays.asList(validators);
        this.listeners = new ArrayList();
    }

    @Override
    public String getName() {
        return name;
    }

    public Value getValue2() {
        return value;
    }

    public Object getCurrentValue() {
        // Needs a value to have been set; before the first setValue, value is null and this call
        // throws NullPointerException.
        return value.getValue();
    }

    public final AbstractParameter setValue(Value value) {
        // The lock applies only once a value exists, so the first assignment always passes this
        // check.
        if (this.value != null) {
            if (locked) {
                throw new IllegalStateException("Current parameter is configured as read only.");
            }
        }
        // Validation runs before assignment, so a rejected value leaves the old value in place and
        // skips onValueChanged.
        validate(value);
        this.value = value;
        onValueChanged();
        return this;
    }

    protected void onValueChanged() {
    }

    private void validate(Value value) {
        // Validators run in order, and the first failing one supplies the IllegalArgumentException
        // message.
        for (Validator validator : (List<Validator>) validators) {
            if (!validator.isValid(value)) {
                throw new IllegalArgumentException(validator.getMessage());
            }
        }
    }

    @Override
    public void addListener(Callback callback) {
        listeners.add(callback);
    }

    @Override
    public Collection getListeners() {
        // Returns the live internal list, so callers that change it change the parameter's
        // listeners.
        return listeners;
    }

    public void freeze() {
        frozen = true;
    }

    /**
     * The default is stored as the current value; applyDefault then fixes it like freeze.
     */
    public void setDefaultValue(Value value) {
        setValue(value);
    }

    public void applyDefault() {
        freeze();
    }

    @Override
    public boolean isFrozen() {
        return frozen;
    }

    @Override
    public Value getValue() {
        return getValue2();
    }

    @Override
    public Object map(Object input) {
        // The input must be a Value, otherwise a ClassCastException is thrown; it returns this
        // parameter after setValue.
        return setValue((Value) input);
    }
}
