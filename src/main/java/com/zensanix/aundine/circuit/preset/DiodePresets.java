/*
 * Ready diode models built through ElementFactory.diodeOf from a saturation current and emission
 * coefficient; each call returns a new DiodeModel.
 */
package com.zensanix.aundine.circuit.preset;

import com.zensanix.aundine.circuit.ElementFactory;
import com.zensanix.aundine.circuit.device.DiodeModel;

public class DiodePresets {

    public static DiodeModel siliconDiode(){
        return ElementFactory.diodeOf(2e-10,2.19);
    }

    public static DiodeModel germaniumDiode(){
        return ElementFactory.diodeOf(1e-10,1.50d);
    }
}
