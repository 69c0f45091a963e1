/*
 * Bundle of a transistor's base, collector and emitter resistances plus its base-emitter and
 * base-collector capacitances, each already scaled to base units by the Resistor constructor. All
 * five fields are final and set once; the constructor stores its arguments as given, nulls
 * included, with no checks.
 */
package com.zensanix.aundine.circuit.device;

public class BjtTerminals {
    private final ResistorWithUnit base;
    private final ResistorWithUnit collector;
    private final ResistorWithUnit emitter;
    private final CapacitanceResistor baseEmitter;
    private final CapacitanceResistor baseCollector;

    public BjtTerminals(ResistorWithUnit base, ResistorWithUnit collector,
            ResistorWithUnit emitter, CapacitanceResistor baseEmitter,
            CapacitanceResistor baseCollector) {
        this.base          = base;
        this.collector     = collector;
        this.emitter       = emitter;
        this.baseEmitter   = baseEmitter;
        this.baseCollector = baseCollector;
    }

    public ResistorWithUnit getBase()            { return base; }
    public ResistorWithUnit getCollector()       { return collector; }
    public ResistorWithUnit getEmitter()         { return emitter; }
    public CapacitanceResistor getBaseEmitter()   { return baseEmitter; }
    public CapacitanceResistor getBaseCollector() { return baseCollector; }
}
