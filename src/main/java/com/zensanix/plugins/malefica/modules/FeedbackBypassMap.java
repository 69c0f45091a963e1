/*
 * Maps resistor elements to capacitor elements for the module passed in. The constructor adds two
 * entries, pairing 560 Ω and 47 Ω with 4.7 µF.
 */
package com.zensanix.plugins.malefica.modules;

import com.zensanix.aundine.circuit.ElementFactory;
import com.zensanix.aundine.circuit.device.CapacitanceUnit;
import com.zensanix.aundine.circuit.device.ResistanceUnit;

import java.util.HashMap;

class FeedbackBypassMap extends HashMap{
        /**
         * Set once in the constructor and never reassigned, since it is final.
         */
        final MaleficaModule owner;

        FeedbackBypassMap(MaleficaModule om){
            this.owner = om;
            this.put(ElementFactory.resistorOf(560.0, ResistanceUnit.Ohm), ElementFactory.capacitorOf(4.7, CapacitanceUnit.muF));
            this.put(ElementFactory.resistorOf(47.0, ResistanceUnit.Ohm),  ElementFactory.capacitorOf(4.7, CapacitanceUnit.muF));
        }
    }
