/*
 * Named item with an integer code and a changeable name; getNumber returns the same code as
 * getCode.
 */
package com.zensanix.aundine.callbacks;

import com.zensanix.aundine.handling.Named;

public abstract class AbstractNamedItem implements Named {

    private int code;
    private String name;

    public AbstractNamedItem(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public int getNumber() {
        return getCode();
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
