/*
 * Wraps two WienBridge modules run in sequence with identical parts and exposes two controls. freq
 * sets both bridge resistors R1 and R2 through computeRc. gain splits a 10 kΩ pot plus 100 Ω
 * series resistance between Rp1 and Rp2. init() registers defaults and change handlers, then
 * configures both modules from those same defaults. Each handler writes to every processor, so the
 * two stages stay matched.
 */
package com.zensanix.plugins.theking.modules;

import com.zensanix.aundine.common.callbacks.parameters.NamedParameter;
import com.zensanix.aundine.units.UnitFactory;
import com.zensanix.aundine.circuit.device.CapacitanceResistor;
import com.zensanix.aundine.units.types.CapacitanceUnit;
import com.zensanix.aundine.circuit.device.ResistorWithUnit;
import com.zensanix.aundine.units.types.ResistanceUnit;
import com.zensanix.aundine.engine.fx.supermodules.SequenceOfModules;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.library.modules.filters.WienBridge;
import com.zensanix.aundine.math.MathUtils;

/**
 * Simplifies configuration of the emphasis filter. Combines gain and frequency configuration.
 */
public class EmphasisFilter extends SequenceOfModules {
    private final NamedParameter freq = new NamedParameter("freq");
    private final NamedParameter gain = new NamedParameter("gain");

    private final CapacitanceResistor c1 = UnitFactory.scaled(1.3125, CapacitanceUnit.nF);
    private final CapacitanceResistor c2 = UnitFactory.scaled(0.75, CapacitanceUnit.nF);

    private final ResistorWithUnit r1 = UnitFactory.resistance(1.0, ResistanceUnit.kOhm);
    private final ResistorWithUnit rPot = UnitFactory.resistance(10.0, ResistanceUnit.kOhm);
    private final ResistorWithUnit rSeries = UnitFactory.resistance(100.0, ResistanceUnit.Ohm);

    public EmphasisFilter(AudioSystem audioSystem) {
        super(audioSystem);
    }

    @Override
    public void init() {
        setDefault(freq, UnitFactory.fromDouble(1000.0));
        onChange(freq, () -> {
            double rc = computeRc(valueOf(freq));
            processors.forEach(m -> {
                setParameterValue(m, "R1", rc);
                setParameterValue(m, "R2", rc);
            });
        });

        setDefault(gain, UnitFactory.fromDouble(0.0));
        onChange(gain, () -> processors.forEach(m -> {
            setParameterValue(m, "Rp1", computeRp1(valueOf(gain)));
            setParameterValue(m, "Rp2", computeRp2(valueOf(gain)));
        }));

        // The initial parts use 1000 Hz and gain 0, the same values given to setDefault above. If
        // a default changes, it must change here too, or the modules start out of step with their
        // parameter.
        ResistorWithUnit rBridge = UnitFactory.resistance(computeRc(1000.0), ResistanceUnit.Ohm);
        ResistorWithUnit rp1 = UnitFactory.resistance(computeRp1(0.0), ResistanceUnit.Ohm);
        ResistorWithUnit rp2 = UnitFactory.resistance(computeRp2(0.0), ResistanceUnit.Ohm);

        configure()
                .module(0, WienBridge.class)
                .param("R1", rBridge).param("R2", rBridge)
                .param("C1", c1).param("C2", c2)
                .param("Rp1", rp1).param("Rp2", rp2)
                .param("Ra", UnitFactory.resistance(100.0, ResistanceUnit.kOhm))
                .param("Rf1", UnitFactory.resistance(5.6, ResistanceUnit.kOhm))
                .param("Rf2", UnitFactory.resistance(5.6, ResistanceUnit.kOhm))
                .param("Rg", UnitFactory.resistance(35.0, ResistanceUnit.kOhm))
                .end()
                .module(1, WienBridge.class)
                .param("R1", rBridge).param("R2", rBridge)
                .param("C1", c1).param("C2", c2)
                .param("Rp1", rp1).param("Rp2", rp2)
                .param("Ra", UnitFactory.resistance(100.0, ResistanceUnit.kOhm))
                .param("Rf1", UnitFactory.resistance(5.6, ResistanceUnit.kOhm))
                .param("Rf2", UnitFactory.resistance(5.6, ResistanceUnit.kOhm))
                .param("Rg", UnitFactory.resistance(35.0, ResistanceUnit.kOhm))
                .end();
    }

    /**
     * Maps v in [-1, 1] linearly onto 0–10 kΩ and adds 100 Ω: v = -1 gives 100 Ω, v = 0 gives 5.1
     * kΩ and v = 1 gives 10.1 kΩ.
     */
    private double computeRp1(double v) {
        return MathUtils.intersectLine(v,
                -1.0, 1.0,
                0.0, rPot.getValue()) + rSeries.getValue();
    }

    /**
     * Mirrors computeRp1, so Rp1 + Rp2 stays 10.2 kΩ for any v. At v = 0.5, Rp2 is 2.6 kΩ against
     * Rp1's 7.6 kΩ.
     */
    private double computeRp2(double v) {
        return MathUtils.intersectLine(v,
                -1.0, 1.0,
                rPot.getValue(), 0.0) + rSeries.getValue();
    }

    /**
     * Inverts fc = 1/(2π·R·C), with C the mean of c1 and c2 (1.03125 nF), and adds r1. At 1000 Hz,
     * 1/(2π·1.03125 nF·1000) ≈ 154.3 kΩ, and adding 1 kΩ gives about 155.3 kΩ. An fc of 0 yields
     * Infinity.
     */
    private double computeRc(double fc) {
        return r1.getValue() + 1.0/(2*Math.PI*(c1.getValue() + c2.getValue())/2.0*fc);
    }
}
