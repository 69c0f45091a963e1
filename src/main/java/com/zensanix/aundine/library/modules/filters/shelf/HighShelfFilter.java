/*
 * Builds one LowPassRRCFilter module whose R1, R2 and C come from shared resistor objects, and
 * maps the freq and gain parameters onto those resistor values. A freq change recomputes R2, then
 * R1, because R1 is derived from the current R2. A gain change recomputes only R1. init computes
 * the starting values for 1000 Hz and gain 0 before the module is built.
 */
package com.zensanix.aundine.library.modules.filters.shelf;

import com.zensanix.aundine.common.callbacks.parameters.NamedParameter;
import com.zensanix.aundine.units.UnitFactory;
import com.zensanix.aundine.units.presets.DefaultResistance;
import com.zensanix.aundine.units.types.CapacitanceUnit;
import com.zensanix.aundine.units.types.ResistanceUnit;
import com.zensanix.aundine.circuit.device.ResistorWithUnit;
import com.zensanix.aundine.circuit.component.Resistor;
import com.zensanix.aundine.engine.fx.manager.ModuleChannel;
import com.zensanix.aundine.engine.fx.supermodules.SequenceOfModules;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.library.modules.filters.LowPassRRCFilter;
import com.zensanix.aundine.math.MathUtils;

public class HighShelfFilter extends SequenceOfModules {

    private final NamedParameter frequencyParam = new NamedParameter("freq");
    private final NamedParameter gainParam
            = new NamedParameter("gain");

    /**
     * computeR1 and computeR2 overwrite these objects in place and return them, so configure and
     * setParameter receive the same instances.
     */
    private final ResistorWithUnit resistorR1 = UnitFactory.resistance(500.0, ResistanceUnit.kOhm);
    private final ResistorWithUnit resistorR2 = UnitFactory.resistance(500.0, ResistanceUnit.kOhm);
    private final Resistor capacitor = UnitFactory.scaled(420.0, CapacitanceUnit.pF);
    
    public HighShelfFilter(AudioSystem audioSystem) {

        super(audioSystem);
    }

    @Override
    public void init() {
        addParameterWithValue(frequencyParam, UnitFactory.fromDouble(1000.0));
        attachTask(frequencyParam, () -> {
            ModuleChannel channel = getProcessorByIndex(0);
            // R2 must be updated before R1, since computeR1 reads resistorR2's value.
            setParameter(channel, "R2", computeR2(getDoubleValue(frequencyParam)));
            setParameter(channel, "R1", computeR1(getDoubleValue(gainParam)));
        });
        addParameterWithValue(gainParam, UnitFactory.fromDouble(0.0));
        attachTask(gainParam, () -> {
            setParameter(getProcessorByIndex(0), "R1", computeR1(getDoubleValue(gainParam)));
        });

        // The order matches the freq task: R2 first, then R1 from it. With gain 0, R1 becomes 0.
        computeR2(1000.0);
        computeR1(0.0);
        
        configure()
                .module(0, LowPassRRCFilter.class)
                .parameter("R1", resistorR1)
                .parameter("R2", resistorR2)
                .parameter("C", capacitor)
                .build();
    }
    
    private ResistorWithUnit computeR1(double gain) {
        double r1;
        // Near a gain of 1.0 (tolerance 0.01), 1 - gain approaches zero, so a default resistance
        // replaces the formula.
        if (MathUtils.isWithin(gain, 1.0, 0.01)) {
            r1 = (double)DefaultResistance.getDefault().getValue();
        } else {
            // Example: gain 0.5 gives R1 = 0.5·R2/0.5 = R2, and gain 0.75 gives 3·R2.
            r1 = gain * (double)resistorR2.getValue() / (1.0 - gain);
        }
        resistorR1.setValue(r1);
        return resistorR1;
    }

    private ResistorWithUnit computeR2(double freq) {
        // At fixed C, R2 is inversely proportional to frequency, so going from 1000 Hz to 2000 Hz
        // halves it.
        double r2 = 1.0 / (2.0 * Math.PI * (double)capacitor.getValue() * freq);
        resistorR2.setValue(r2);
        return resistorR2;
    }
    
}
