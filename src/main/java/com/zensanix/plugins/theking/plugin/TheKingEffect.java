/*
 * Defines the effect's host parameters and first preset, and maps each parameter onto named inputs
 * of the TheKingModule processor. activate installs the processor, sets the descriptor, registers
 * parameters 0 to 16 in index order, and then builds and registers a preset keyed by the same
 * indexes. One host parameter can feed several inputs: input and output also drive the air path,
 * density sets three emphasis filter frequencies, and low and high each add a gain compensation
 * between -1.5 dB and +1.5 dB expressed as amplitude.
 */
package com.zensanix.plugins.theking.plugin;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.plugin.ParameterizedPlugin;
import com.zensanix.aundine.engine.plugin.ParamRanges;
import com.zensanix.aundine.engine.parameter.mapping.warp.RangedWarpMapping;
import com.zensanix.plugins.theking.modules.TheKingModule;
import com.zensanix.plugins.theking.plugin.label.DualChannelLabel;

import static com.zensanix.aundine.util.Utils.getVendor;
import static com.zensanix.aundine.engine.plugin.ParameterFactory.create;
import static com.zensanix.aundine.engine.plugin.ParameterFactory.createDecibel;
import static com.zensanix.aundine.engine.plugin.EngineFactory.choice;
import static com.zensanix.aundine.engine.plugin.EngineFactory.mappedRange;
import static com.zensanix.aundine.engine.plugin.EngineFactory.range;
import static com.zensanix.aundine.engine.plugin.EngineFactory.rangeWithCurve;
import static com.zensanix.aundine.engine.plugin.EngineFactory.rangeWithStep;
import static com.zensanix.aundine.engine.plugin.EngineFactory.symmetricRange;
import static com.zensanix.aundine.engine.parameter.mapping.warp.RangedWarpMapping.curveValue;
import static com.zensanix.aundine.math.MathUtils.dbToAmplitude;
import static com.zensanix.aundine.units.UnitFactory.fromIntLinear;

/**
 * The King effect definition
 */
public class TheKingEffect extends ParameterizedPlugin
{
    /**
     * +12 dB as a linear amplitude, about 3.98, used as the bound of the symmetric input, output
     * and air level ranges.
     */
    private static final double inputMaxLevel  = dbToAmplitude(12.0);
    private static final double outputMaxLevel = dbToAmplitude(12.0);
    private static final double airMaxLevel    = dbToAmplitude(12.0);

    /**
     * Shared by all three density bindings, so both emphasis filter frequencies and the
     * de-emphasis frequency follow one 20 Hz to 2 kHz curve, with 200 Hz given as its curve point.
     */
    private static final RangedWarpMapping emphasisFilterFreqRange = rangeWithCurve(20.0, 2_000.0, curveValue(20.0, 2_000.0, 200.0));

    public TheKingEffect(AudioSystem system)
    {
        super(system);
    }

    /**
     * Gain is shown to the host as 0..1 but bound from 0.01, so the module never sees zero gain;
     * loMidEq and hiMidEq both display -6..6 dB, yet they drive their pots over -1..1 and
     * -0.5..0.5 respectively.
     */
    @Override
    public void activate()
    {
        // Installs the processor ahead of the descriptor and parameters; every bind call below
        // names one of its inputs, so a renamed module input has to be renamed here as well.
        initProcessor(TheKingModule.class, true);

        setDescriptor("d858a92f-dfc5-4122-9e93-3cca00eeba48",
                      "The King",
                      "Guitar distortion stomp-box",
                      getVendor(),
                      ParamRanges.createRange(1, 0, 0));

        // 0
        addParameterWithUnits(0, "input", "Input Level", "dB", createDecibel(symmetricRange(inputMaxLevel))).withDefaults()
        .bind("input", symmetricRange(inputMaxLevel))
        .bind("air_input", symmetricRange(inputMaxLevel));

        // 1
        addParameterWithUnits(1, "gain", "Gain", "", create(range(0.0, 1.0))).withDefaults()
        .bind("gain", rangeWithStep(0.01, 1.0 , 0.005));

        // 2
        addParameter(2, "density", "Density/Distortion Emphasis Frequency", "Hz")
            .bind("emphasis_filter_freq(on)", emphasisFilterFreqRange).asDiscrete()
            .bind("emphasis_filter_freq(on+off)", emphasisFilterFreqRange)
            .bind("de-emphasis_filter_freq", emphasisFilterFreqRange);

        // 3
        addParameterWithUnits(3, "low", "Low Eq", "dB", DualChannelLabel.create(range(9.0, 0.0), "Sh",
                                                                                                  range(0.0, 9.0), "Pk"))
            .bind("low", range(-1.0, 1.0))
            .bind("low_gain_compensation", range(dbToAmplitude(-1.5), dbToAmplitude(1.5)));

        // 4
        addParameterWithUnits(4, "high", "High Eq", "dB", DualChannelLabel.create(range(9.0, 0.0), "Sh",
                                                                                                   range(0.0, 9.0), "Pk"))
            .bind("high", range(-1.0, 1.0))
            .bind("high_gain_compensation", range(dbToAmplitude(-1.5), dbToAmplitude(1.5)));

        // 5
        addParameterWithUnits(5, "tone", "Tone/Mid Character Switch", "", create(choice(3), "scooped", "neutral", "sharp"))
            .bind("mid_switch", choice(3)).done();

            // 6
        addParameterWithUnits(6, "denstSw", "Density Switch/Distortion Emphasis Switch", "", create(choice(3), "off", "on", "on+off"))
            .bind("emphasis_switch", choice(3)).done();

        // 7
        addParameterWithUnits(7, "air", "Air Level", "dB", createDecibel(symmetricRange(airMaxLevel))).withDefaults()
            .bind("air_level", symmetricRange(airMaxLevel));

        // 8
        addParameterWithUnits(8, "airSat", "Air Saturation", "", create(range(0.0, 1.0))).withDefaults()
            .bind("air_sat_pre", rangeWithStep(0.01, 1.0, 0.005))
            .bind("air_sat_post", mappedRange(rangeWithStep(0.01, 1.0, 0.005)));

        // 9
        addParameterWithUnits(9, "loMidEq", "Mud/Low Mid EQ Gain", "dB", create(range(-6.0, 6.0)))
            .bind("low_mid_eq_gain", range(-1.0, 1.0)).done();

        // 10
        addParameterWithUnits(10, "dstType", "Distortion Type", "", create(choice(2), "symm", "asymm"))
            .bind("distortion_switch", choice(2)).done();

            // 11
        addParameterWithUnits(11, "densLvl", "Density Level Switch/Distortion Emphasis Level Switch", "dB", create(choice(2), "12", "18"))
            .bind("emphasis_level_switch", choice(2)).done();

        // 12
        addParameterWithUnits(12, "hiMidEq", "Harsh/High Mid EQ Gain", "dB", create(range(-6.0, 6.0)))
            .bind("high_mid_eq_gain", range(-0.5, 0.5)).done();

        // 13
        addStereoSwitch(13, "is_stereo");

        // 14
        addParameterWithUnits(14, "quality", "Quality", "", create(choice(3), "2x", "4x", "16x"))
            .bind("oversampling", choice(3)).done();

        // 15
        addParameterWithUnits(15, "output", "Output Level", "dB", createDecibel(symmetricRange(outputMaxLevel))).withDefaults()
            .bind("output", symmetricRange(outputMaxLevel))
            .bind("air_output", symmetricRange(outputMaxLevel));

        // 16
        addBypassParameter(16, "bypass", "Bypass", "", "off", "on");

        // Preset values are indexed like the parameters above: normalised fractions for continuous
        // parameters, fromIntLinear for choices, and Value false for stereo and bypass. Traced
        // linearly, gain 0.75 sends 0.01 + 0.75·0.99 = 0.7525 before stepping. Mud at 0.375 reads
        // -1.5 dB and sends -0.25, while Harsh at 0.375 also reads -1.5 dB but sends only -0.125,
        // because high_mid_eq_gain spans -0.5..0.5. Low and high at 0.50 send 0, the centre of
        // -1..1.
        newProgram(0, "Initial preset")
            .setValue(0,  0.50)
            .setValue(1,  0.75)
            .setValue(2,  0.85)
            .setValue(3,  0.50)
            .setValue(4,  0.50)
            .setValue(5,  fromIntLinear(2))
            .setValue(6,  fromIntLinear(3))
            .setValue(7,  0.50)
            .setValue(8,  0.75)
            .setValue(9,  0.375)
            .setValue(10, fromIntLinear(1))
            .setValue(11, fromIntLinear(2))
            .setValue(12, 0.375)
            .setValue(13, new Value<>(false))
            .setValue(14, fromIntLinear(1))
            .setValue(15, 0.5)
            .setValue(16, new Value<>(false))
            .finish()
            .register();
    }  
}
