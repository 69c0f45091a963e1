/*
 * Mirrors the high shelf with a single HighPassRRCFilter module. Here freq sets R1 through the RC
 * relation with a 10 nF capacitor, and gain sets R2 as a ratio of R1. A freq change recomputes R1
 * and then R2, since R2 is derived from the current R1. A gain change touches only R2. Defaults of
 * 1000 Hz and gain 0 are applied to the shared resistor objects before configure builds the
 * module.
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
import com.zensanix.aundine.library.modules.filters.HighPassRRCFilter;
import com.zensanix.aundine.math.MathUtils;

public class LowShelfFilter extends SequenceOfModules {

    private final NamedParameter frequencyParam = new NamedParameter("freq");
    private final NamedParameter gainParam
            = new NamedParameter("gain");

    /**
     * These are shared mutable instances. The compute methods set their values and return the same
     * objects that configure registered.
     */
    private final ResistorWithUnit resistorR1 = UnitFactory.resistance(500.0, ResistanceUnit.kOhm);
    private final ResistorWithUnit resistorR2 = UnitFactory.resistance(500.0, ResistanceUnit.kOhm);
    private final Resistor capacitor = UnitFactory.scaled(10.0, CapacitanceUnit.nF);
    
    public LowShelfFilter(AudioSystem audioSystem) {

        super(audioSystem);
    }

    @Override
    public void init() {
        addParameterWithValue(frequencyParam, UnitFactory.fromDouble(1000.0));
        attachTask(frequencyParam, () -> {
            ModuleChannel channel = getProcessorByIndex(0);
            // R1 has to change first, because computeR2 reads resistorR1.
            setParameter(channel, "R1", computeR1(getDoubleValue(frequencyParam)));
            setParameter(channel, "R2", computeR2(getDoubleValue(gainParam)));
        });
        addParameterWithValue(gainParam, UnitFactory.fromDouble(0.0));
        attachTask(gainParam, () -> {
            setParameter(getProcessorByIndex(0), "R2", computeR2(getDoubleValue(gainParam)));
        });

        // Starting values: R1 for 1000 Hz, then R2 for gain 0, which makes R2 equal to 0.
        computeR1(1000.0);
        computeR2(0.0);
        
        configure()
                .module(0, HighPassRRCFilter.class)
                .parameter("R1", resistorR1)
                .parameter("R2", resistorR2)
                .parameter("C", capacitor)
                .build();
    }
    
    private ResistorWithUnit computeR1(double freq) {
        // R1 scales as 1/freq, so 500 Hz gives twice the 1000 Hz resistance.
        double r1 = 1.0 / (2.0 * Math.PI * freq * (double)capacitor.getValue());
        resistorR1.setValue(r1);
        return resistorR1;
    }

    private ResistorWithUnit computeR2(double gain) {
        double r2;
        // Within 0.01 of gain 1.0 the division below would blow up, so a default resistance is
        // used.
        if (MathUtils.isWithin(gain, 1.0, 0.01)) {
            r2 = (double)DefaultResistance.getDefault().getValue();
        } else {
            // Example: gain 0.5 makes R2 equal R1, and gain 0.2 makes R2 = 0.25·R1.
            r2 = (double)resistorR1.getValue() * gain / (1.0 - gain);
        }
        resistorR2.setValue(r2);
        return resistorR2;
    }
    
}
