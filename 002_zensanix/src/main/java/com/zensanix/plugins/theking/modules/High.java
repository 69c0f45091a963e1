package com.zensanix.plugins.theking.modules;

import com.zensanix.aundine.core.model.cells.Cell;
import com.zensanix.aundine.core.model.params.BipolarParameter;
import com.zensanix.aundine.units.UnitFactory;
import com.zensanix.aundine.electronics.units.values.types.Capacitance;
import com.zensanix.aundine.units.types.CapacitanceUnit;
import com.zensanix.aundine.electronics.units.values.types.Resistance;
import com.zensanix.aundine.units.types.ResistanceUnit;
import com.zensanix.aundine.engine.fx.supermodules.SequenceOfModules;
import com.zensanix.aundine.engine.system.AudioSystem;
import com.zensanix.aundine.library.modules.filters.GyratorBandFilter;
import com.zensanix.aundine.library.modules.filters.shelf.HighShelfFilter;
import com.zensanix.aundine.math.MathUtils;

/**
 * Simplifies configuration of EQ filter.
 */
public class High extends SequenceOfModules {
    public final static Capacitance baseCap = UnitFactory.scaled(10.0, CapacitanceUnit.nF);

    private final BipolarParameter gainParam = new BipolarParameter("gain");
    private final Resistance potResistance = UnitFactory.resistance(10.0, ResistanceUnit.kOhm);
    private final Resistance seriesResistance = UnitFactory.resistance(100.0, ResistanceUnit.Ohm);

    public High(AudioSystem engine) {
        super(engine);
    }

    /**
     * For v ≤ 0 the pot stays at its midpoint, 5 kΩ + 100 Ω = 5.1 kΩ, so only the shelf responds
     * to a cut. Above 0 the line through (−1, 0) and (1, 10 kΩ) applies, which also meets 5.1 kΩ
     * at 0.
     */
    private double computeRp1(double v) {
        if(v <= 0.0) {
            return potResistance.getValue()/2.0 + seriesResistance.getValue();
        }
        return MathUtils.intersectLine(v,
                -1.0, 1.0,
                0.0, potResistance.getValue()) + seriesResistance.getValue();
    }

    /**
     * Mirror of computeRp1, with the same midpoint for v ≤ 0. Above 0 the pot's ends are swapped,
     * so Rp1 + Rp2 stays 10.2 kΩ.
     */
    private double computeRp2(double v) {
        if(v <= 0.0) {
            return potResistance.getValue()/2.0 + seriesResistance.getValue();
        }
        return MathUtils.intersectLine(v,
                -1.0, 1.0,
                potResistance.getValue(), 0.0) + seriesResistance.getValue();
    }

    /**
     * Knob −1, 0 and +1 map to +9, 0 and −9 dB, which as amplitude are about 2.818, 1.0 and 0.355.
     * The shelf gain runs opposite to the knob.
     */
    private double computeGain(double v) {
        return MathUtils.dbToAmplitude(MathUtils.intersectLine(v,
                -1.0, 1.0,
                9.0, -9.0));
    }

    @Override
    public void init() {
        setDefault(gainParam,
                UnitFactory.fromDouble(0.0));

        onChange(gainParam,
                () -> {
                    // Index 0 is the GyratorBandFilter and index 1 the HighShelfFilter, following
                    // the module order in configure() below.
                    setParameterValue(getProcessorByIndex(0), "Rp1", computeRp1(valueOf(gainParam)));
                    setParameterValue(getProcessorByIndex(0), "Rp2", computeRp2(valueOf(gainParam)));
                    setParameterValue(getProcessorByIndex(1), "gain", computeGain(valueOf(gainParam)));
                });

        // Start values for gain 0, the default set above. Keep the two in line.
        Resistance rp1 = UnitFactory.resistance(computeRp1(0.0), ResistanceUnit.Ohm);
        Resistance rp2 = UnitFactory.resistance(computeRp2(0.0), ResistanceUnit.Ohm);
        Cell gain = UnitFactory.fromDouble(computeGain(0));

        /********** Compose equalizer (GyratorFilter → HighShelf) **********/
        configure()
                .module(0, GyratorBandFilter.class)
                .param("Rin", UnitFactory.resistance(2.5, ResistanceUnit.kOhm))
                .param("Rout", UnitFactory.resistance(2.5, ResistanceUnit.kOhm))
                .param("Rp1", rp1).param("Rp2", rp2)
                .param("R1", UnitFactory.resistance(440.0, ResistanceUnit.Ohm))
                .param("R2", UnitFactory.resistance(94.0, ResistanceUnit.kOhm))
                .param("C1", UnitFactory.scaled(15.0, CapacitanceUnit.nF))
                .param("C2", UnitFactory.scaled(1.5, CapacitanceUnit.nF))
                .end()
                .module(1, HighShelfFilter.class)
                .param("freq", UnitFactory.fromDouble(2000.0))
                .param("gain", gain)
                .end();
    }
}
