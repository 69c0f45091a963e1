/*
 * Each getter returns its field as stored. The class declares no constructor or setter that
 * assigns any of the five fields, so a fresh instance answers null from every getter.
 */
package com.zensanix.aundine.units.types;

import com.zensanix.aundine.circuit.device.CapacitanceResistor;
import com.zensanix.aundine.circuit.device.ResistorWithUnit;

/**
 * Holds three ResistorWithUnit and two CapacitanceResistor values.
 */
public class ValueSet {
    private ResistorWithUnit first;
    private ResistorWithUnit second;
    private ResistorWithUnit third;
    private CapacitanceResistor fourth;
    private CapacitanceResistor fifth;

    public ResistorWithUnit getFirst() {
        return first;
    }

    public ResistorWithUnit getSecond() {
        return second;
    }

    public ResistorWithUnit getThird() {
        return third;
    }

    public CapacitanceResistor getFourth() {
        return fourth;
    }

    public CapacitanceResistor getFifth() {
        return fifth;
    }
}
