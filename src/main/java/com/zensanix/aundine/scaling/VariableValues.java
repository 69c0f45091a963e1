package com.zensanix.aundine.scaling;

import java.util.HashMap;
import java.util.Map;

/**
 * Collection of signal values.
 */
public class VariableValues {

    /**
     * Keys are Signal and values are boxed Double. Each signal has one entry, which set
     * overwrites.
     */
    private Map values = new HashMap();

    /**
     * Value of signal a.
     *
     * @return value of a.
     */
    public double getA() {
        return get(Signal.a);
    }

    /**
     * Value of signal b.
     *
     * @return value of b.
     */
    public double getB() {
        return get(Signal.b);
    }

    /**
     * Value of signal x.
     *
     * @return value of x.
     */
    public double getX() {
        return get(Signal.x);
    }

    /**
     * Value of signal y.
     *
     * @return value of y.
     */
    public double getY() {
        return get(Signal.y);
    }

    /**
     * Value of signal z.
     *
     * @return value of z.
     */
    public double getZ() {
        return get(Signal.z);
    }

    /**
     * Same as getX.
     */
    public double x() {
        return getX();
    }

    /**
     * Same as getY.
     */
    public double y() {
        return getY();
    }

    /**
     * Gets signal value, regardless of whatever it is.
     *
     * @param signal type to get value for.
     * @return current value of the specified signal.
     */
    public double get(Signal signal) {
        // Throws NullPointerException for a signal that was never set, since null cannot be
        // unboxed.
        return (Double) values.get(signal);
    }

    /**
     * Sets signal value.
     *
     * @param signal type of signal.
     * @param value  value to set.
     * @return this object.
     */
    public VariableValues set(Signal signal, double value) {
        values.put(signal, value);
        return this;
    }
}
