/*
 * Holds an ordered list of two BjtTerminals component sets, each built from three resistors and
 * two capacitors. The constructor adds both sets and keeps the owning module. Code that reads the
 * list by position gets the sets in the order they are added.
 */
package com.zensanix.plugins.malefica.modules;

import com.zensanix.aundine.circuit.ElementFactory;
import com.zensanix.aundine.circuit.device.BjtTerminals;
import com.zensanix.aundine.circuit.device.CapacitanceUnit;
import com.zensanix.aundine.circuit.device.ResistanceUnit;

import java.util.ArrayList;

    class ToneNetworkList extends ArrayList{

        final MaleficaModule owner;

        ToneNetworkList(MaleficaModule owner){
            this.owner = owner;
            // Arguments are positional, three resistors followed by two capacitors, so reordering
            // them changes which part goes where in BjtTerminals.
            this.add(
                    new BjtTerminals(
                            ElementFactory.resistorOf(50.0,ResistanceUnit.kOhm),
                            ElementFactory.resistorOf(470.0, ResistanceUnit.kOhm),
                            ElementFactory.resistorOf(470.0, ResistanceUnit.Ohm),
                            ElementFactory.capacitorOf(220.0, CapacitanceUnit.nF),
                            ElementFactory.capacitorOf(47.0, CapacitanceUnit.nF)
                    ));
            // Added second, so this set sits at index 1. Its second resistor is 47 kΩ, against 470
            // kΩ in the first set. Its capacitors are 15 nF and 1.5 nF, against 220 nF and 47 nF.
            this.add(
                    new BjtTerminals(
                            ElementFactory.resistorOf(0.0,ResistanceUnit.kOhm),
                            ElementFactory.resistorOf(47.0, ResistanceUnit.kOhm),
                            ElementFactory.resistorOf(1.0, ResistanceUnit.kOhm),
                            ElementFactory.capacitorOf(15.0, CapacitanceUnit.nF),
                            ElementFactory.capacitorOf(1.5, CapacitanceUnit.nF)
                    ));
        }
    }
