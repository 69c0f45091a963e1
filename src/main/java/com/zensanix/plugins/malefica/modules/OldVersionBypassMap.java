/*
 * Maps resistor elements to capacitor elements for a MaleficaModuleOldVersion. The constructor
 * pairs 47 Ω with 2.2 µF and 560 Ω with 4.7 µF.
 */
package com.zensanix.plugins.malefica.modules;

import com.zensanix.aundine.circuit.ElementFactory;
import com.zensanix.aundine.circuit.device.CapacitanceUnit;
import com.zensanix.aundine.circuit.device.ResistanceUnit;

import java.util.HashMap;

class OldVersionBypassMap extends HashMap{

        /**
         * Typed to MaleficaModuleOldVersion, so only that module type can be passed to the
         * constructor.
         */
        final MaleficaModuleOldVersion owner;

        OldVersionBypassMap(MaleficaModuleOldVersion om){
            super();
            this.owner = om;
            this.put(ElementFactory.resistorOf(47, ResistanceUnit.Ohm),ElementFactory.capacitorOf(2.2,CapacitanceUnit.muF));
            this.put(ElementFactory.resistorOf(560, ResistanceUnit.Ohm),ElementFactory.capacitorOf(4.7,CapacitanceUnit.muF));
        }
    }
