/*
 * A numbered, named preset that stores parameter values keyed by parameter number and a flag
 * marking it as the default. The values sit in a raw HashMap with autoboxed Integer keys and
 * Double values.
 */
package com.zensanix.aundine.engine.program;

import com.zensanix.aundine.callbacks.AbstractNamedItem;

import java.util.HashMap;
import java.util.Map;

public class Program extends AbstractNamedItem {
    /**
     * setParameter always stores Doubles, but an entry of any other type put in through getValues
     * makes getParameter throw ClassCastException.
     */
    protected Map values = new HashMap();
    protected boolean defaultFlag = false;

    public Program(int number, String name) {
        super(number, name);
    }

    public void setParameter(int number, double value) {
        // Replaces any earlier value for the same number.
        values.put(number, value);
    }

    public void setDefault(boolean value) {
        defaultFlag = value;
    }

    /**
     * An unset number throws IllegalArgumentException instead of returning a fallback; for
     * example, getParameter(5) on a program with only 0 and 1 set throws.
     */
    public double getParameter(int number) {
        if(values.containsKey(number)) {
            return (double) values.get(number);
        } else throw new IllegalArgumentException("Current parameter with number = " + '\"' + number + '\"' +
                " is not exist in program.");
    }

    /**
     * Returns the live map rather than a copy.
     */
    public Map getValues() {
        return values;
    }

    public boolean isDefault() {
        return defaultFlag;
    }

    @Override
    public String toString() {
        return "Program{" +
                "number=" + '\'' + getCode() + '\'' + '\'' +
                "name=" + '\'' + getName() + '\'' + '\'' +
                "values=" + values +
                ", isDefault=" + defaultFlag +
                '}';
    }
}
