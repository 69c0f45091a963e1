/*
 * Holds a fixed table from resistor elements to capacitor elements. The constructor fills it with
 * two pairs, each mapping a resistor to a 4.7 µF capacitor, and keeps the module passed in.
 */
package com.zensanix.plugins.malefica.modules;

import com.zensanix.aundine.circuit.ElementFactory;
import com.zensanix.aundine.circuit.device.CapacitanceUnit;
import com.zensanix.aundine.circuit.device.ResistanceUnit;

import java.util.HashMap;

class ClipperBypassMap extends HashMap{
        final MaleficaModule owner;

        ClipperBypassMap(MaleficaModule om){
            this.owner = om;
            // Keys are element objects, so a lookup hits only if HashMap's equals and hashCode
            // match the stored resistor.
            this.put(ElementFactory.resistorOf(560.0, ResistanceUnit.Ohm), ElementFactory.capacitorOf(4.7, CapacitanceUnit.muF));
            this.put(ElementFactory.resistorOf(47.0, ResistanceUnit.Ohm),  ElementFactory.capacitorOf(4.7, CapacitanceUnit.muF));
        }
    }
