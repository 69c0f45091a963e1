/*
 * Tunes and scales a single Wien bridge filter from two controls, freq and gain. Each control gets
 * a starting value and then a callback that recomputes resistances from its current value and
 * writes them into every processor: freq sets R1 and R2 together, and gain splits a fixed pot into
 * Rp1 and Rp2. init also builds the filter with the values those callbacks give for 1000 Hz and
 * gain 0, so the first state and later updates agree.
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
import static com.zensanix.aundine.units.types.ResistanceUnit.Ohm;
import static com.zensanix.aundine.units.types.ResistanceUnit.kOhm;

/**
 * High mid equalizer built on a Wien bridge filter with adjustable frequency and gain.
 */
public class HighMidEq extends SequenceOfModules
{
    private final NamedParameter freqControl = new NamedParameter("freq");
    private final NamedParameter      gainControl = new NamedParameter("gain");

    private final CapacitanceResistor cap1 = scaled(0.5, nF);
    private final CapacitanceResistor cap2 = scaled(0.5, nF);

    /**
     * Added in series with the capacitive term, so R1 and R2 stay above 1 kΩ for any positive
     * frequency.
     */
    private final ResistorWithUnit baseResistance  = resistance(1.000, kOhm);
    private final ResistorWithUnit potResistance   = resistance(10.000, kOhm);
    /**
     * Added to each pot leg so that no leg drops to zero ohms at either end of the gain range.
     */
    private final ResistorWithUnit bleedResistance = resistance(100.000, Ohm);

    public HighMidEq(AudioSystem system)
    {
        super(system);
    }

    @Override
    public void init()
    {
        addBinding(this.freqControl, fromDouble(1000.0d));
        addBinding(this.freqControl, () ->
        {
            // Computed once and written to both arms, so R1 and R2 always stay equal.
            double r = resistanceForFrequency(getValue(this.freqControl));
            processors.forEach(p ->
            {
                setParameterValue(p, "R1", r);
                setParameterValue(p, "R2", r);
            });
        });

        addBinding(this.gainControl, fromDouble(0.0d));
        addBinding(this.gainControl, () ->
        {
            processors.forEach(p ->
            {
                setParameterValue(p, "Rp1", potLeg1Resistance(getValue(gainControl)));
                setParameterValue(p, "Rp2", potLeg2Resistance(getValue(gainControl)));
            });
        });

        ResistorWithUnit r = resistance(resistanceForFrequency(1000.0), Ohm);
        ResistorWithUnit rp1 = resistance(potLeg1Resistance(0.0), Ohm);
        ResistorWithUnit rp2 = resistance(potLeg2Resistance(0.0), Ohm);

        configure().addModule(0, WienBridge.class)
        .withParameter("R1", r)
        .withParameter("R2", r)
        .withParameter("C1", this.cap1)
        .withParameter("C2", this.cap2)
        .withParameter("Rp1", rp1)
        .withParameter("Rp2", rp2)
        .withParameter("Ra", resistance(100.000, kOhm))
        .withParameter("Rf1", resistance(5.600, kOhm))
        .withParameter("Rf2", resistance(5.600, kOhm))
        .withParameter("Rg", resistance(22.000, kOhm))
        .build();
    }

    // Splits the pot between its two legs according to the gain (-1..1)
    private double potLeg1Resistance(double param)
    {
        return intersectLine(param, -1.0, 1.0, 0.0, this.potResistance.getValue())+this.bleedResistance.getValue();
    }

    private double potLeg2Resistance(double param)
    {
        // Same line as leg 1 with the endpoints swapped: gain -1 gives leg 1 100 Ω and leg 2 10.1
        // kΩ, and gain 1 gives the reverse.
        return intersectLine(param, -1.0, 1.0, this.potResistance.getValue(), 0.0)+this.bleedResistance.getValue();
    }
    
    // Tuning resistance for the given centre frequency, using the mean of both capacitors
    private double resistanceForFrequency(double frequency)
    {
        // With values in farads, 1000 Hz gives 1/(2π·0.5 nF·1000) ≈ 318.3 kΩ, plus 1 kΩ, about
        // 319.3 kΩ; a frequency of 0 yields Infinity, since this is double arithmetic.
        return this.baseResistance.getValue()+1.0/(2.0*Math.PI*((this.cap1.getValue()+this.cap2.getValue())/2.0)*(frequency));
    }
}
