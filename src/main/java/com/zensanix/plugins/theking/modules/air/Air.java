/*
 * Wraps a single gyrator band filter whose Rp1/Rp2 pair is driven together from one gain
 * parameter. init registers the parameter with default 0 and sets the starting Rp1/Rp2 from the
 * same helpers used by the change callback. That callback recomputes both resistors on every
 * change, so the two always come from one gain value.
 */
package com.zensanix.plugins.theking.modules.air;

import com.zensanix.aundine.common.callbacks.parameters.NamedParameter;
import com.zensanix.aundine.math.MathUtils;
import com.zensanix.aundine.units.UnitFactory;
import com.zensanix.aundine.circuit.device.CapacitanceResistor;
import com.zensanix.aundine.units.types.CapacitanceUnit;
import com.zensanix.aundine.circuit.device.ResistorWithUnit;
import com.zensanix.aundine.units.types.ResistanceUnit;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.fx.supermodules.SequenceOfModules;
import com.zensanix.aundine.library.modules.filters.GyratorBandFilter;

public class Air extends SequenceOfModules {

    public static final CapacitanceResistor couplingCapacitance = UnitFactory.scaled(10, CapacitanceUnit.nF);
    private final NamedParameter gainParameter = new NamedParameter("gain");
    private final ResistorWithUnit maxResistance = UnitFactory.resistance(10,ResistanceUnit.kOhm);
    private final ResistorWithUnit baseResistance = UnitFactory.resistance(100,ResistanceUnit.Ohm);

    public Air(AudioSystem audioSystem) {
        super(audioSystem);
    }

    @Override
    public void init() {
        registerParameter(gainParameter,UnitFactory.fromDouble(0));
        onParameterChange(gainParameter, ()->{

            // Both resistors are recomputed from the same gain so they stay in step; index 0 is
            // the only module configured below.
            setParameterValue(getProcessorByIndex(0),"Rp1",rp1ForGain(getParameterValue(gainParameter)));
            setParameterValue(getProcessorByIndex(0),"Rp2",rp2ForGain(getParameterValue(gainParameter)));
        });
        // Initial values use gain 0, matching the parameter's registered default, and are wrapped
        // as ohms, so the helpers' results are treated as ohms.
        ResistorWithUnit initRp1 = UnitFactory.resistance(rp1ForGain(0.0), ResistanceUnit.Ohm);
        ResistorWithUnit initRp2 = UnitFactory.resistance(rp2ForGain(0.0), ResistanceUnit.Ohm);


        this.configure()
                .module(0,GyratorBandFilter.class).param("Rin",UnitFactory.resistance(2.7,ResistanceUnit.kOhm))
                                             .param("Rout",UnitFactory.resistance(2.7,ResistanceUnit.kOhm))
                                             .param("Rp1",initRp1)
                                             .param("Rp2",initRp2)
                                             .param("R1",UnitFactory.resistance(125,ResistanceUnit.Ohm))
                                             .param("R2",UnitFactory.resistance(125,ResistanceUnit.kOhm))
                                             .param("C1",UnitFactory.scaled(10,CapacitanceUnit.nF))
                                             .param("C2",UnitFactory.scaled(1.5,CapacitanceUnit.nF))
                 .end();

    }

    // gain in [-1, 1] splits the pot between Rp1 and Rp2
    private double rp1ForGain(double middleGain) {
        // If intersectLine maps -1..1 linearly onto its last two arguments, gain -1 gives
        // baseResistance alone and gain 1 adds all of maxResistance. rp2ForGain mirrors this, so
        // Rp1+Rp2 stays at two base values plus one max, and gain 0 splits the max evenly between
        // them.
        return baseResistance.getBaseValue() + MathUtils.intersectLine(middleGain,-1,1,0,maxResistance.getBaseValue());
    }

    private double rp2ForGain(double middleGain) {
        return baseResistance.getBaseValue() + MathUtils.intersectLine(middleGain,-1,1,maxResistance.getBaseValue(),0);
    }

    }
