/*
 * Component backed by a Value model that subclasses keep in sync through two hooks. pushValue
 * copies the display state into the value before it is read, and pullValue updates the display
 * after a new value is set, which is followed by a listener notification.
 */
package com.zensanix.aundine.components;

import com.zensanix.aundine.handling.Mapper;
import com.zensanix.aundine.handling.Valued;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.render.ImageHolder;

public abstract class ValueComponent extends BaseComponent implements Valued, Mapper {

    protected Value model2;

    protected ValueComponent(ImageHolder model, Value model2) {
        super(model);
        this.model2 = model2;
    }

    public Value fetchModel() {
        pushValue();
        return model2;
    }

    public Object setValue(Value model2) {
        this.model2 = model2;
        pullValue();
        notifyListeners();
        return this;
    }

    protected abstract void pushValue();

    protected abstract void pullValue();

    @Override
    public Object getValue() {
        return fetchModel();
    }

    @Override
    public Object map(Object obj) {
        // An argument that is not a Value fails with ClassCastException.
        return setValue((Value) obj);
    }
}
