/*
 * Pairs a 47 Ω resistor element with a 22 µF capacitor element. The pairing is written in the
 * constructor, which also keeps the module passed in.
 */
package com.zensanix.plugins.malefica.modules;

import com.zensanix.aundine.circuit.ElementFactory;
import com.zensanix.aundine.circuit.device.CapacitanceUnit;
import com.zensanix.aundine.circuit.device.ResistanceUnit;

import java.util.HashMap;

class LowValueBypassMap extends HashMap{
        /**
         * Final reference to the module this table is built for.
         */
        final MaleficaModule owner;

        LowValueBypassMap(MaleficaModule om){
            this.owner = om;
            this.put(ElementFactory.resistorOf(47.0, ResistanceUnit.Ohm), ElementFactory.capacitorOf(22.0, CapacitanceUnit.muF));
            this.put(ElementFactory.resistorOf(47.0, ResistanceUnit.Ohm),  ElementFactory.capacitorOf(22.0, CapacitanceUnit.muF));
        }
    }
