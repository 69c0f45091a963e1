/*
 * Splits one gain control between a GyratorBandFilter (processor 0) and a LowShelfFilter fixed at
 * 480 Hz (processor 1). A negative setting acts only through the shelf, and a positive one only
 * through the gyrator's pot split. The two paths meet at 0, where the pot sits at its centre and
 * the shelf at amplitude 1. Every gain change rewrites all three derived values, addressed by the
 * module indices used in configure().
 */
package com.zensanix.plugins.theking.modules;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.common.callbacks.parameters.NamedParameter;
import com.zensanix.aundine.units.UnitFactory;
import com.zensanix.aundine.circuit.device.CapacitanceResistor;
import com.zensanix.aundine.units.types.CapacitanceUnit;
import com.zensanix.aundine.circuit.device.ResistorWithUnit;
import com.zensanix.aundine.units.types.ResistanceUnit;
import com.zensanix.aundine.engine.fx.supermodules.SequenceOfModules;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.library.modules.filters.GyratorBandFilter;
import com.zensanix.aundine.library.modules.filters.shelf.LowShelfFilter;
import com.zensanix.aundine.math.MathUtils;

/**
 * Simplifies configuration of EQ filter.
 */
public class Low extends SequenceOfModules {
    public final static CapacitanceResistor baseCap = UnitFactory.scaled(10.0, CapacitanceUnit.nF);

    private final NamedParameter gainParam = new NamedParameter("gain");
    private final ResistorWithUnit potResistance = UnitFactory.resistance(10.0, ResistanceUnit.kOhm);
    private final ResistorWithUnit seriesResistance = UnitFactory.resistance(100.0, ResistanceUnit.Ohm);

    public Low(AudioSystem engine) {
        super(engine);
    }

    /**
     * For v <= 0 this holds the centre value of 5.1 kΩ. Above 0 the line runs from that value at v
     * = 0 up to 10.1 kΩ at v = 1; for example, v = 0.2 gives 6 kΩ + 100 Ω = 6.1 kΩ.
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
     * Complements computeRp1: v = 0.2 gives 4 kΩ + 100 Ω = 4.1 kΩ, and Rp1 + Rp2 stays 10.2 kΩ
     * above 0.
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
     * Knob −1 and 0 map to −9 and 0 dB, or about 0.355 and 1.0 as amplitude, for the 480 Hz shelf.
     * Above 0 the shelf stays flat at 0 dB while the gyrator peaks (a gain above 1 would make the
     * shelf's R2 negative).
     */
    private double computeGain(double v) {
        // At v = -0.25 the line gives -2.25 dB, about 0.772 in amplitude. Any v at or above 0
        // clamps to 0 dB.
        return MathUtils.dbToAmplitude(Math.min(0.0, MathUtils.intersectLine(v,
                -1.0, 1.0,
                -9.0, 9.0)));
    }

    @Override
    public void init() {
        setDefault(gainParam, UnitFactory.fromDouble(0.0));
        // Processors 0 and 1 must remain the gyrator and the shelf, in the order configure() sets
        // them up below, because the handler addresses them by index.
        onChange(gainParam,
                () -> {
                    setParameterValue(getProcessorByIndex(0), "Rp1", computeRp1(valueOf(gainParam)));
                    setParameterValue(getProcessorByIndex(0), "Rp2", computeRp2(valueOf(gainParam)));
                    setParameterValue(getProcessorByIndex(1), "gain", computeGain(valueOf(gainParam)));
                }
        );

        // The start values repeat the default 0 from setDefault: 5.1 kΩ for both pot halves and
        // gain 1.
        ResistorWithUnit rp1 = UnitFactory.resistance(computeRp1(0.0), ResistanceUnit.Ohm);
        ResistorWithUnit rp2 = UnitFactory.resistance(computeRp2(0.0), ResistanceUnit.Ohm);
        Value gain = UnitFactory.fromDouble(computeGain(0));

        /********** Compose equalizer (GyratorFilter → LowShelf) **********/
        configure()
                .module(0, GyratorBandFilter.class)
                .param("Rin", UnitFactory.resistance(2.0, ResistanceUnit.kOhm))
                .param("Rout", UnitFactory.resistance(2.0, ResistanceUnit.kOhm))
                .param("Rp1", rp1).param("Rp2", rp2)
                .param("R1", UnitFactory.resistance(350.0, ResistanceUnit.Ohm))
                .param("R2", UnitFactory.resistance(470.0, ResistanceUnit.kOhm))
                .param("C1", UnitFactory.scaled(937.0, CapacitanceUnit.nF))
                .param("C2", UnitFactory.scaled(11.25, CapacitanceUnit.nF))
                .end()
                .module(1, LowShelfFilter.class)
                .param("freq", UnitFactory.fromDouble(480.0))
                .param("gain", gain)
                .end();
    }
}
