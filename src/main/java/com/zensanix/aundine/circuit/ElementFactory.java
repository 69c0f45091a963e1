package com.zensanix.aundine.circuit;

import com.zensanix.aundine.model.BooleanValue;
import com.zensanix.aundine.model.IntValue;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.circuit.device.AbstractDevice;
import com.zensanix.aundine.circuit.device.CapacitanceResistor;
import com.zensanix.aundine.circuit.device.CapacitanceUnit;
import com.zensanix.aundine.circuit.device.DiodeModel;
import com.zensanix.aundine.circuit.device.Polarity;
import com.zensanix.aundine.circuit.device.ResistanceUnit;
import com.zensanix.aundine.circuit.device.ResistorWithUnit;
import com.zensanix.aundine.circuit.device.SumDevice;
import com.zensanix.aundine.circuit.device.TransistorConfig;
import com.zensanix.aundine.circuit.device.VoltageResistor;
import com.zensanix.aundine.circuit.device.VoltageUnit;

/**
 * Static shortcuts that each forward their arguments to a single constructor.
 */
public class ElementFactory {



    public static Value resistorOf(int value){
return  new Value(value);
    }
    public static Value resistorOf(double value){
        return  new Value(value);
    }
    public static IntValue capacitorOf(int value){
        return new IntValue(value);
    }

    /**
     * Plain value holding a Double; int arguments widen, so valueOf(25) holds 25.0.
     */
    public static Value valueOf(double value){
        return new Value(value);
    }

    /**
     * Count such as a number of diodes, held as an Integer.
     */
    public static IntValue countOf(int value){
        return new IntValue(value);
    }

    /**
     * Returns a CapacitanceResistor valued value times the unit's factor, e.g. 10 with nF gives 1e-8.
     */
    public static CapacitanceResistor capacitorOf(double value, CapacitanceUnit unit){
        return new CapacitanceResistor(value,unit);
    }
    public static BooleanValue switchOf(boolean state){
        return new BooleanValue(state);
    }

    /**
     * Returns a ResistorWithUnit valued value times the unit factor, e.g. 2.2 with kOhm gives
     * 2200.
     */
    public static ResistorWithUnit resistorOf(double value, ResistanceUnit unit){
        return new ResistorWithUnit(value,unit);
    }
    public static VoltageResistor voltageOf(double voltage, VoltageUnit volt){
        return new VoltageResistor(voltage,volt);
    }

    /**
     * Builds a DiodeModel from saturation current Is and emission coefficient nF.
     */
    public static DiodeModel diodeOf(double Is,double nF){
        return new DiodeModel(Is,nF);
    }

    /**
     * The SumDevice keeps this varargs array by reference.
     */
    public static SumDevice sumOf(AbstractDevice... components){
        return new SumDevice(components);
    }

    /**
     * Argument order matches the TransistorConfig constructor.
     */
    public static TransistorConfig transistorOf(Polarity polarity,double forwardBeta, double reverseBeta, double Is){
        return new TransistorConfig(polarity,forwardBeta,reverseBeta,Is);
    }
}
