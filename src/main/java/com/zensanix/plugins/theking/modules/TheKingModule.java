/*
 * Builds a fixed main chain of modules at indices 0–22 and a separate air chain at 30–42, and
 * mixes the two at processing time. init registers the emphasis level switch and its callback,
 * declares the main chain through the builder, then calls configureAirStage to add the air
 * modules. getChainOrder returns only the main indices. process runs the main chain into output,
 * runs the air indices on the same input into a private buffer, and adds that buffer's first
 * channel onto output's first channel. The level callback retunes options by name, so those option
 * names tie the callback to the configuration.
 */
package com.zensanix.plugins.theking.modules;

import com.zensanix.aundine.common.callbacks.parameters.PositionParameter;
import com.zensanix.aundine.model.IntValue;
import com.zensanix.aundine.math.MathUtils;
import com.zensanix.aundine.units.UnitFactory;
import com.zensanix.aundine.units.presets.ReferencePresets;
import com.zensanix.aundine.units.types.CapacitanceUnit;
import com.zensanix.aundine.units.types.ResistanceUnit;
import com.zensanix.aundine.units.types.VoltageUnit;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.fx.supermodules.SequenceOfModules;
import com.zensanix.aundine.library.modules.Gain;
import com.zensanix.aundine.library.modules.filters.Bypass;
import com.zensanix.aundine.library.modules.filters.GyratorBandFilter;
import com.zensanix.aundine.library.modules.filters.HighPassFilter;
import com.zensanix.aundine.library.modules.filters.LowPassFilter;
import com.zensanix.aundine.library.modules.filters.shelf.HighShelfFilter;
import com.zensanix.aundine.library.modules.filters.shelf.LowShelfFilter;
import com.zensanix.aundine.library.modules.filters.stomp.DiodeClipper;
import com.zensanix.aundine.library.modules.filters.stomp.SimpleDiodeClipper;
import com.zensanix.plugins.theking.modules.air.Air;
import com.zensanix.plugins.theking.modules.eq.HighMidEq;
import com.zensanix.plugins.theking.modules.eq.LowMidEq;

import java.util.Arrays;
import java.util.List;

public class TheKingModule extends SequenceOfModules {
    /**
     * The second argument matches the number of positions each switch is given below: three for
     * emphasis (modules 9 and 11) and mid (14), two for distortion (10).
     */
    private PositionParameter emphasisSwitch = new PositionParameter("emphasis_switch", 3);
    /**
     * This switch is registered in init with defaultLevel rather than passed to withSwitch, so it
     * only drives the callback that retunes the emphasis filters.
     */
    private PositionParameter emphasisLevelSwitch = new PositionParameter("emphasis_level_switch", 2);
    private PositionParameter midSwitch = new PositionParameter("mid_switch", 3);
    private PositionParameter distortionSwitch = new PositionParameter("distortion_switch", 2);

    /**
     * Starting value for emphasisLevelSwitch; level 1 in the callback writes the same gains the
     * emphasis filters are configured with, so it restores the starting state.
     */
    private final IntValue defaultLevel = new IntValue(1);

    /**
     * Must list the module indices declared in init; getChainOrder returns this list and process
     * runs it first.
     */
    private final List mainChainIndices = Arrays.asList(0,1,2,3,4,5,6,7,8,9,
                                            10,11,12,13,14,15,16,17,18,19,
                                            20,21,22);
    /**
     * Indices added by configureAirStage. They are kept out of getChainOrder so that process can
     * run the air stage on its own into airBuffer.
     */
    private final List airChainIndices = Arrays.asList(30,31,32,33,34,35,36,37,38,39,40,41,42);

    /**
     * Two-channel scratch output for the air chain. process replaces it when a block is longer
     * than its current length: a 60000-sample block reallocates it to 600000 samples per channel,
     * so later blocks up to that size reuse it.
     */
    private double[][] airBuffer = new double[2][48000];



    public TheKingModule(AudioSystem audioSystem) {
        super(audioSystem);
    }

    @Override
    public void init() {
        registerParameter(emphasisLevelSwitch,defaultLevel);
        // Processors are looked up by name each time the callback fires, so these names must match
        // the namedOption names in switch modules 9 and 11. Any value other than 1 or 2 changes
        // nothing.
        onParameterChange(emphasisLevelSwitch,()->{
           Integer emphval =(Integer)emphasisLevelSwitch.getCurrentValue();
           // Level 1 repeats the configured defaults: ±0.5 filter gain, the emphasis outputs cut
           // by 9 dB and the de-emphasis output raised by 3 dB.
           if(emphval==1){
               setParameterValue(getProcessorByName("emphasis-filter-1"),"gain",0.5);
               setParameterValue(getProcessorByName("emphasis-filter-1"),"output_gain", MathUtils.dbToAmplitude(-9));
               setParameterValue(getProcessorByName("emphasis-filter-2"),"gain",0.5);
               setParameterValue(getProcessorByName("emphasis-filter-2"),"output_gain",MathUtils.dbToAmplitude(-9));
               setParameterValue(getProcessorByName("de-emphasis-filter"),"gain",-0.5);
               setParameterValue(getProcessorByName("de-emphasis-filter"),"output_gain",MathUtils.dbToAmplitude( 3 ));
           }
            // Level 2 deepens the emphasis to 0.7 and the matching de-emphasis to -0.7. It also
            // cuts the emphasis outputs further (-12 dB) and adds more make-up after de-emphasis
            // (+5 dB). With the usual 10^(dB/20) conversion these are about 0.25 and 1.78.
            if(emphval==2){
                setParameterValue(getProcessorByName("emphasis-filter-1"),"gain",0.7);
                setParameterValue(getProcessorByName("emphasis-filter-1"),"output_gain", MathUtils.dbToAmplitude(-12));
                setParameterValue(getProcessorByName("emphasis-filter-2"),"gain",0.7);
                setParameterValue(getProcessorByName("emphasis-filter-2"),"output_gain",MathUtils.dbToAmplitude(-12));
                setParameterValue(getProcessorByName("de-emphasis-filter"),"gain",-0.7);
                setParameterValue(getProcessorByName("de-emphasis-filter"),"output_gain",MathUtils.dbToAmplitude( 5 ));
            }
        });

        // Indices 0–22 in order: unity input, a fixed 40000× boost, the exposed gain (0.5), high
        // passes at 10, 20, 40 and 80 Hz, a 450 Hz low shelf, a 2 kHz low pass, then switches 9,
        // 10 and 11. Emphasis position 1 bypasses both sides, position 2 applies emphasis-filter-1
        // only, and position 3 pairs emphasis-filter-2 with the de-emphasis filter around the
        // diode clipper. Distortion position 2 gives D1 three preset B entries and D2 one, with
        // 4.5 dB make-up. Mid switch 14 bypasses at position 2. Indices 15–22 hold Low, High,
        // fixed shelves, both mid EQs, a -12 dB trim and the exposed output.
        this.configure()
            .withSwitch(emphasisSwitch).withSwitch(midSwitch).withSwitch(distortionSwitch)
            .module(0, Gain.class).param("gain",UnitFactory.fromDouble(1.0)).exposeAs("input").end()
            .module(1, Gain.class).param("gain",UnitFactory.fromDouble(40000)).end()
            .module(2,Gain.class).param("gain",UnitFactory.fromDouble(0.5)).exposeAs("gain").end()
            .module(3,HighPassFilter.class).param("Freq",UnitFactory.fromDouble(10)).end()
            .module(4,HighPassFilter.class).param("Freq",UnitFactory.fromDouble(20)).end()
            .module(5, HighPassFilter.class).param("Freq",UnitFactory.fromDouble(40)).end()
            .module(6,HighPassFilter.class).param("Freq",UnitFactory.fromDouble(80)).end()
            .module(7,LowShelfFilter.class).param("freq",UnitFactory.fromDouble(450)).param("gain",UnitFactory.fromDouble(MathUtils.dbToAmplitude(-6))).end()
            .module(8,LowPassFilter.class).param("Freq",UnitFactory.fromDouble(2000)).end()
            .switchModule(9,emphasisSwitch).option(Bypass.class).atPosition(1)
                    .namedOption(EmphasisFilter.class,"emphasis-filter-1").param("freq",UnitFactory.fromDouble(1000)).exposeAs("emphasis_filter_freq(on)")
                                            .param("gain",UnitFactory.fromDouble(0.5))
                                            .param("output_gain",UnitFactory.fromDouble(MathUtils.dbToAmplitude(-9)))
                    .forPosition(2)
                    .namedOption(EmphasisFilter.class,"emphasis-filter-2").param("freq",UnitFactory.fromDouble(1000)).exposeAs("emphasis_filter_freq(on+off)")
                                            .param("gain",UnitFactory.fromDouble(0.5))
                                            .param("output_gain",UnitFactory.fromDouble(MathUtils.dbToAmplitude(-9)))
                    .atPosition(3).end()
            .switchModule(10,distortionSwitch).option(DiodeClipper.class).param("directSignalGain",UnitFactory.fromDouble(0.0001))
                                            .param("C",UnitFactory.scaled(4.7, CapacitanceUnit.muF))
                                            .param("R",UnitFactory.resistance(1,ResistanceUnit.kOhm))
                                            .param("D1",UnitFactory.combine(ReferencePresets.getPresetB(),ReferencePresets.getPresetB()))
                                            .param("D2",UnitFactory.combine(ReferencePresets.getPresetB(),ReferencePresets.getPresetB()))
                                            .param("D1num",UnitFactory.fromInt(2))
                                            .param("D2num",UnitFactory.fromInt(2))
                                            .param("Rg", UnitFactory.resistance(14.7,ResistanceUnit.kOhm))
                                            .param("Vg",UnitFactory.voltage(0,VoltageUnit.V))
                    .atPosition(1).option(DiodeClipper.class).param("directSignalGain",UnitFactory.fromDouble(0.0001))
                                            .param("C",UnitFactory.scaled(4.7, CapacitanceUnit.muF))
                                            .param("R",UnitFactory.resistance(1,ResistanceUnit.kOhm))
                                            .param("D1",UnitFactory.combine(ReferencePresets.getPresetB(),ReferencePresets.getPresetB(),ReferencePresets.getPresetB()))
                                            .param("D2",UnitFactory.combine(ReferencePresets.getPresetB()))
                                            .param("D1num",UnitFactory.fromInt(1))
                                            .param("D2num",UnitFactory.fromInt(1))
                                            .param("Rg", UnitFactory.resistance(14.7,ResistanceUnit.kOhm))
                                            .param("Vg",UnitFactory.voltage(0,VoltageUnit.V))
                                            .param("output_gain",UnitFactory.fromDouble(MathUtils.dbToAmplitude(4.5)))
                    .forPosition(2).end()
            .switchModule(11,emphasisSwitch).option(Bypass.class).forPosition(1)
                        .option(Bypass.class).forPosition(2)
                        .namedOption(EmphasisFilter.class,"de-emphasis-filter").param("freq",UnitFactory.fromDouble(1000)).exposeAs("de-emphasis_filter_freq")
                                            .param("gain",UnitFactory.fromDouble(-0.5))
                                            .param("output_gain",UnitFactory.fromDouble(MathUtils.dbToAmplitude(3)))
                        .atPosition(3).end()
            .module(12,HighPassFilter.class).param("Freq",UnitFactory.fromDouble(60)).end()
            .module(13,LowPassFilter.class).param("Freq",UnitFactory.fromDouble(12500)).end()
            .switchModule(14,midSwitch).option(GyratorBandFilter.class)
                                            .param("Rin",UnitFactory.resistance(15,ResistanceUnit.kOhm))
                                            .param("Rout",UnitFactory.resistance(15.5,ResistanceUnit.kOhm))
                                            .param("Rp1",UnitFactory.resistance(0.1,ResistanceUnit.kOhm))
                                            .param("Rp2",UnitFactory.resistance(9.9,ResistanceUnit.kOhm))
                                            .param("R1",UnitFactory.resistance(10,ResistanceUnit.kOhm))
                                            .param("R2",UnitFactory.resistance(68,ResistanceUnit.kOhm))
                                            .param("C1",UnitFactory.scaled(40,CapacitanceUnit.nF))
                                            .param("C2",UnitFactory.scaled(1,CapacitanceUnit.nF))
                                            .param("output_gain",UnitFactory.fromDouble(MathUtils.dbToAmplitude(3)))
                        .forPosition(1).option(Bypass.class)
                        .atPosition(2).option(GyratorBandFilter.class)
                                            .param("Rin",UnitFactory.resistance(5,ResistanceUnit.kOhm))
                                            .param("Rout",UnitFactory.resistance(5,ResistanceUnit.kOhm))
                                            .param("Rp1",UnitFactory.resistance(9.5,ResistanceUnit.kOhm))
                                            .param("Rp2",UnitFactory.resistance(0.5,ResistanceUnit.kOhm))
                                            .param("R1",UnitFactory.resistance(2,ResistanceUnit.kOhm))
                                            .param("R2",UnitFactory.resistance(250,ResistanceUnit.kOhm))
                                            .param("C1",UnitFactory.scaled(15,CapacitanceUnit.nF))
                                            .param("C2",UnitFactory.scaled(1.5,CapacitanceUnit.nF))
                                            .param("output_gain",UnitFactory.fromDouble(MathUtils.dbToAmplitude(-1)))
                        .forPosition(3).end()
            .module(15,Low.class).param("gain",UnitFactory.fromDouble(0.5)).exposeAs("low").param("output_gain",UnitFactory.fromDouble(0)).exposeAs("low_gain_compensation").end()
            .module(16,High.class).param("gain",UnitFactory.fromDouble(0.5)).exposeAs("high").param("output_gain",UnitFactory.fromDouble(0)).exposeAs("high_gain_compensation").end()
            .module(17,LowShelfFilter.class).param("freq",UnitFactory.fromDouble(450)).param("gain",UnitFactory.fromDouble(MathUtils.dbToAmplitude(-12))).end()
            .module(18,HighShelfFilter.class).param("freq",UnitFactory.fromDouble(2500)).param("gain",UnitFactory.fromDouble(MathUtils.dbToAmplitude(-9))).end()
            .module(19,LowMidEq.class).param("gain",UnitFactory.fromDouble(0)).exposeAs("low_mid_eq_gain").end()
            .module(20,HighMidEq.class).param("freq",UnitFactory.fromDouble(3000)).param("gain",UnitFactory.fromDouble(0)).exposeAs("high_mid_eq_gain").end()
            .module(21,Gain.class).param("gain",UnitFactory.fromDouble(MathUtils.dbToAmplitude(-12))).end()
            .module(22,Gain.class).param("gain",UnitFactory.fromDouble(1.0)).exposeAs("output").end();

        // Adds indices 30–42 to the same module set after the main chain. They are not in the
        // chain order, so only process runs them.
        configureAirStage();
    }

    /**
     * Air stage in order: unity input, a fixed 70 dB boost, exposed pre-saturation gain, high
     * passes at 3 kHz and 6 kHz, HighMidEq at 3 kHz with gain -1, a diode clipper with three
     * preset A entries per side, a 500 Hz high pass, Air, exposed post gain, a fixed -43 dB trim,
     * then level and output gains. The fixed boost and trim net +27 dB. With both exposed 0.5
     * defaults (about -6 dB each), the plain gains total roughly +15 dB, ignoring filtering and
     * clipping.
     */
    private void configureAirStage(){
        this.configure()
                .module(30,Gain.class).param("gain",UnitFactory.fromDouble(1.0)).exposeAs("air_input").end()
                .module(31,Gain.class).param("gain",UnitFactory.fromDouble(MathUtils.dbToAmplitude(70))).end()
                .module(32,Gain.class).param("gain",UnitFactory.fromDouble(0.5)).exposeAs("air_sat_pre").end()
                .module(33,HighPassFilter.class).param("Freq",UnitFactory.fromDouble(3000)).end()
                .module(34,HighPassFilter.class).param("Freq",UnitFactory.fromDouble(6000)).end()
                .module(35,HighMidEq.class).param("freq", UnitFactory.fromDouble(3000)).param("gain",UnitFactory.fromDouble(-1.0)).end()
                .module(36,SimpleDiodeClipper.class).param("R",UnitFactory.resistance(10,ResistanceUnit.kOhm))
                                               .param("D1",UnitFactory.combine(ReferencePresets.getPresetA()))
                                               .param("D2",UnitFactory.combine(ReferencePresets.getPresetA()))
                                               .param("D1num",UnitFactory.fromInt(3))
                                               .param("D2num",UnitFactory.fromInt(3))
                                               .end()
                .module(37,HighPassFilter.class).param("Freq",UnitFactory.fromDouble(500)).end()
                .module(38,Air.class).param("gain",UnitFactory.fromDouble(1.0)).end()
                .module(39,Gain.class).param("gain",UnitFactory.fromDouble(0.5)).exposeAs("air_sat_post").end()
                .module(40,Gain.class).param("gain",UnitFactory.fromDouble(MathUtils.dbToAmplitude(-43))).end()
                .module(41,Gain.class).param("gain",UnitFactory.fromDouble(1.0)).exposeAs("air_level").end()
                .module(42,Gain.class).param("gain",UnitFactory.fromDouble(1.0)).exposeAs("air_output").end();
    }




    @Override
    protected List getChainOrder() {
        // Only the main indices are returned, so anything that runs the chain order skips the air
        // stage, which process runs separately.
        return mainChainIndices;
    }

    @Override
    public void process(double[][] input, double[][] output, int samplesPerChannel) {
        // The buffer only ever grows, and a block at or under its current length reuses it. The
        // check must come before the air chain writes into it.
        if (samplesPerChannel > airBuffer[0].length) {
            airBuffer = new double[2][samplesPerChannel * 10];
        }
        // The main chain writes its result straight into output. The air chain then reads the same
        // input array, not the main chain's result.
        processChain(getChainOrder(), input, output, samplesPerChannel);
        processChain(airChainIndices, input, airBuffer, samplesPerChannel);
        // mix the air stage into the first channel
        for (int i = 0; i < samplesPerChannel; i++) {
            // Only channel 0 receives the air signal; airBuffer[1] is computed but output[1]
            // carries the main chain alone.
            output[0][i] += airBuffer[0][i];
        }
    }

}
