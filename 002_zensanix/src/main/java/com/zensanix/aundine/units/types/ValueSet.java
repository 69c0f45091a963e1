package com.zensanix.aundine.units.types;

/**
 * Holds three Resistance and two Capacitance values.
 */
public class ValueSet {
    private Resistance first;
    private Resistance second;
    private Resistance third;
    private Capacitance fourth;
    private Capacitance fifth;

    /**
     * Each getter returns the held reference itself, so callers share the object rather than a
     * copy.
     */
    public Resistance getFirst() {
        return first;
    }

    public Resistance getSecond() {
        return second;
    }

    public Resistance getThird() {
        return third;
    }

    public Capacitance getFourth() {
        return fourth;
    }

    public Capacitance getFifth() {
        return fifth;
    }
}
