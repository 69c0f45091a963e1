/*
 * Drives a Wien bridge filter with fixed tuning, where only the gain can be adjusted. A gain
 * callback re-splits a 10 kΩ pot between Rp1 and Rp2 in every processor whenever the control
 * changes, and init builds the filter with the split for gain 0. Unlike the high mid version there
 * is no frequency control, so R1, R2 and both capacitors stay as configured.
 */
package com.zensanix.plugins.theking.modules.eq;

import com.zensanix.aundine.common.callbacks.parameters.NamedParameter;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.fx.supermodules.SequenceOfModules;
import com.zensanix.aundine.library.modules.filters.WienBridge;
import com.zensanix.aundine.circuit.device.CapacitanceResistor;
import com.zensanix.aundine.circuit.device.ResistorWithUnit;

import static com.zensanix.aundine.math.MathUtils.intersectLine;
import static com.zensanix.aundine.units.UnitFactory.fromDouble;
import static com.zensanix.aundine.units.UnitFactory.resistance;
import static com.zensanix.aundine.units.UnitFactory.scaled;
import static com.zensanix.aundine.units.types.CapacitanceUnit.nF;
import static com.zensanix.aundine.units.types.ResistanceUnit.MOhm;
import static com.zensanix.aundine.units.types.ResistanceUnit.Ohm;
import static com.zensanix.aundine.units.types.ResistanceUnit.kOhm;

/**
 * Low mid equalizer built on a Wien bridge filter with adjustable gain.
 */
public class LowMidEq extends SequenceOfModules
{
    private final NamedParameter gainControl = new NamedParameter("gain");

    /**
     * The two capacitors differ (0.2 nF and 1.0 nF), so the bridge arms are not symmetric even
     * though R1 and R2 share one value.
     */
    private final CapacitanceResistor cap1 = scaled(0.2, nF);
    private final CapacitanceResistor cap2 = scaled(1.0, nF);

    private final ResistorWithUnit potResistance   = resistance(10.000, kOhm);
    private final ResistorWithUnit bleedResistance = resistance(100.000, Ohm);

    public LowMidEq(AudioSystem system)
    {
        super(system);
    }

    @Override
    public void init()
    {
        // Starts the gain at 0, the midpoint of the -1..1 span the pot helpers take.
        addBinding(this.gainControl, fromDouble(0.0d));
        addBinding(this.gainControl, () ->
        {
            processors.forEach(p ->
            {
                setParameterValue(p, "Rp1", potLeg1Resistance(getValue(gainControl)));
                setParameterValue(p, "Rp2", potLeg2Resistance(getValue(gainControl)));
            });
        });

        // Fixed tuning resistance shared by R1 and R2; no callback updates it, so changing it here
        // is the only way to move the filter's frequency.
        ResistorWithUnit r = resistance(1.525, MOhm);

        configure().addModule(0, WienBridge.class)
            .withParameter("R1", r)
            .withParameter("R2", r)
            .withParameter("C1", this.cap1)
            .withParameter("C2", this.cap2)
            .withParameter("Rp1", resistance(potLeg1Resistance(0.0), Ohm))
            .withParameter("Rp2", resistance(potLeg2Resistance(0.0), Ohm))
            .withParameter("Ra", resistance(100.000, kOhm))
            .withParameter("Rf1", resistance(23.000, kOhm)) 
            .withParameter("Rf2", resistance(23.000, kOhm))
            .withParameter("Rg", resistance(15.000, kOhm))
            .build();
    }

    // Splits the pot between its two legs according to the gain (-1..1)
    private double potLeg1Resistance(double param)
    {
        return intersectLine(param, -1.0, 1.0, 0.0, this.potResistance.getValue())+this.bleedResistance.getValue();
    }

    private double potLeg2Resistance(double param)
    {
        // Mirrors leg 1 with swapped endpoints: gain -1 gives leg 1 100 Ω and leg 2 10.1 kΩ, and
        // gain 1 gives the reverse, both including the 100 Ω bleed.
        return intersectLine(param, -1.0, 1.0, this.potResistance.getValue(), 0.0)+this.bleedResistance.getValue();
    }
}
