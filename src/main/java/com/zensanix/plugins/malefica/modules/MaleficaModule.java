/*
 * Assembles an effect from library modules at indices 0 to 10: an exposed input gain, an input
 * filter and a buffer, a low-pass at 3 and a diode-clipper or transistor stage at 4 chosen by
 * diodeSwitch, a 25 Hz high-pass, a low-pass at 6 and a filter or bypass at 7 chosen by
 * filterSwitch, a second 25 Hz high-pass, an exposed tone control, and a 25 Hz to 20 kHz band-pass
 * carrying the volume control and a -11 dB trim. The two switch fields are the only state the
 * class holds, and init() freezes both before the builder reads them. process() passes each block
 * straight to the superclass.
 */
package com.zensanix.plugins.malefica.modules;

import com.zensanix.aundine.common.callbacks.parameters.PositionParameter;
import com.zensanix.aundine.model.IntValue;
import com.zensanix.aundine.scaling.MathUtils;
import com.zensanix.aundine.circuit.ElementFactory;
import com.zensanix.aundine.circuit.preset.DiodePresets;
import com.zensanix.aundine.circuit.device.CapacitanceUnit;
import com.zensanix.aundine.circuit.device.ListComponent;
import com.zensanix.aundine.circuit.device.MapComponent;
import com.zensanix.aundine.circuit.device.Polarity;
import com.zensanix.aundine.circuit.device.ResistanceUnit;
import com.zensanix.aundine.circuit.device.VoltageUnit;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.fx.supermodules.SequenceOfModules;
import com.zensanix.aundine.library.modules.Gain;
import com.zensanix.aundine.library.modules.filters.BandPassFilter;
import com.zensanix.aundine.library.modules.filters.Bypass;
import com.zensanix.aundine.library.modules.filters.HighPassFilter;
import com.zensanix.aundine.library.modules.filters.LowPassFilter;
import com.zensanix.aundine.library.modules.filters.LowPassRRCFilter;
import com.zensanix.aundine.library.modules.filters.stomp.CommonEmmiterCascade;
import com.zensanix.aundine.library.modules.filters.stomp.DiodeClipper;
import com.zensanix.aundine.library.modules.filters.stomp.GyratorsBandPassEQ;
import com.zensanix.aundine.library.modules.filters.stomp.InputBuffer;
import com.zensanix.aundine.library.modules.filters.stomp.InputFilter;
import com.zensanix.aundine.library.modules.filters.stomp.Tone;

/**
 * Eleven modules, indices 0 to 10 with no gaps. Two three-position switches pick module variants
 * and switched component values.
 */
public class MaleficaModule extends SequenceOfModules {

    /**
     * Positions run 1 to 3, matching the forOption and forDefaultOption numbers used by modules 3
     * and 4.
     */
    private PositionParameter diodeSwitch =new PositionParameter("diode_switch",3);
    /**
     * Selects the RCs network and output_gain of module 2 and the variants of modules 6 and 7.
     * Every block it drives covers positions 1, 2 and 3.
     */
    private PositionParameter filterSwitch =new PositionParameter("filter_switch",3);

    /**
     * Only forwards the AudioSystem to SequenceOfModules. No module is declared here: the stages,
     * switch mappings and exposed controls are all declared in init().
     */
    public MaleficaModule(AudioSystem as) {
        // Java assigns the diodeSwitch and filterSwitch initializers after this call returns and
        // before the constructor body ends, so both three-position parameters come into being as
        // part of construction.
        super(as);
    }
    /**
     * configure() returns a fluent builder. module(i, type) opens a fixed stage and end() closes
     * it. setSwitched(name, switch) opens a value chosen by option or defaultOption, and
     * switchedModule(i, switch) lists variant classes, each closed by forOption or
     * forDefaultOption. For diodeSwitch, position 1 gives an 8500 Hz low-pass and a silicon
     * clipper with D2num 3, -15 dB in and +10.3 dB out. Position 2 gives the same low-pass and a
     * PNP common-emitter cascade at -9 V. Position 3 gives a 666 Hz low-pass at +2.5 dB and a
     * clipper with summed germanium pairs at +16.6 dB, with no input_gain set.
     */
    @Override
    public void init() {

        // Both switches are frozen before configure() maps them or refers to them in any switched
        // block.
        diodeSwitch.freeze();
        // For filterSwitch, position 1 gives module 2 the ClipperBypassMap network with +0.3 dB
        // output, module 6 a 15 kHz low-pass and module 7 a ScoopedFocusFilter. Position 2 gives
        // LowValueBypassMap, -3 dB, a 20 kHz low-pass and a Bypass at -2.6 dB. Position 3 gives
        // FeedbackBypassMap, +0.3 dB, an RRC low-pass of 8 kΩ, 6.7 kΩ and 10 nF, and a gyrator
        // band-pass EQ built from ToneNetworkList at -2 dB. Positions 1 and 3 therefore share
        // module 2's output gain and differ there only in the RC network.
        filterSwitch.freeze();

// Both switches are mapped to position 2, the same position every switched block marks as its
// default. Keep these mappings and the defaultOption numbers in step.
configure()
        .withMapping(diodeSwitch.map(new IntValue(2)))
        .withMapping(filterSwitch.map(new IntValue(2)))
                .module(0, Gain.class)
                    .set("gain", ElementFactory.valueOf(1.0))
                    .expose("input_adjustment")
                    .end()
                .module(1,InputFilter.class)
                    .set("Rin", ElementFactory.resistorOf(1.0,ResistanceUnit.MOhm))
                    .set("Rg", ElementFactory.resistorOf(1.0,ResistanceUnit.MOhm))
                    .set("C", ElementFactory.capacitorOf(6.8, CapacitanceUnit.nF))
                    .set("Va", ElementFactory.voltageOf(0.0,VoltageUnit.V))
                    .set("Ra", ElementFactory.resistorOf(1.0,ResistanceUnit.MOhm))
                    .set("Rout", ElementFactory.resistorOf(1.0,ResistanceUnit.kOhm))
                    .set("Cout",ElementFactory.capacitorOf(47,CapacitanceUnit.pF))
                    .end()
                .module(2,InputBuffer.class)
                    .set("R",ElementFactory.resistorOf(200.0,ResistanceUnit.kOhm))
                    .expose("gain")
                    .set("Radd",ElementFactory.resistorOf(1.0,ResistanceUnit.kOhm))
                    .set("C",ElementFactory.capacitorOf(82.0,CapacitanceUnit.pF))
                    .set("V",ElementFactory.voltageOf(9.0,VoltageUnit.V))
                    .setSwitched("RCs", filterSwitch)
                    .option(1,new MapComponent(new ClipperBypassMap(this)))
                    .defaultOption(2,new MapComponent(new LowValueBypassMap(this)))
                    .option(3,new MapComponent(new FeedbackBypassMap(this)))
                    .end()
                .setSwitched("output_gain",filterSwitch)
                    .option(1,ElementFactory.valueOf(MathUtils.dbToLinear(0.3)))
                    .defaultOption(2,ElementFactory.valueOf(MathUtils.dbToLinear(-3.0)))
                    .option(3,ElementFactory.valueOf(MathUtils.dbToLinear(0.3)))
                    .end()
                .end()
                .switchedModule(3,diodeSwitch)
                    .variant(LowPassFilter.class)
                        .set("Freq",ElementFactory.valueOf(8500.0))
                        .forOption(1)
                        .variant(LowPassFilter.class)
                            .set("Freq",ElementFactory.valueOf(8500.0))
                            .forDefaultOption(2)
                        .variant(LowPassFilter.class)
                            .set("Freq",ElementFactory.valueOf(666.0))
                        .set("output_gain",ElementFactory.valueOf(MathUtils.dbToLinear(2.5)))
                        .forOption(3)
                        .end()
.switchedModule(4,diodeSwitch)
                    .variant(DiodeClipper.class)
                        .set("input_gain",ElementFactory.valueOf(MathUtils.dbToLinear(-15.0)))
                        .set("directSignalGain",ElementFactory.valueOf(0.0001))

                        .set("C",ElementFactory.capacitorOf(4.7,CapacitanceUnit.muF))
                        .set("R",ElementFactory.resistorOf(1.0,ResistanceUnit.kOhm))
                    .set("D1",DiodePresets.siliconDiode())
                    .set("D2",DiodePresets.siliconDiode())
                    .set("D2num",ElementFactory.countOf(3))
                        .set("Rg",ElementFactory.resistorOf(14.7,ResistanceUnit.kOhm))
                        .set("Vg",ElementFactory.voltageOf(0.0,VoltageUnit.V))
                        .set("output_gain",ElementFactory.valueOf(MathUtils.dbToLinear(10.3)))
                        .forOption(1)
.variant(CommonEmmiterCascade.class)
                    .set("input_gain", ElementFactory.valueOf(MathUtils.dbToLinear(-6.0)))
                    .set("Cin",ElementFactory.capacitorOf(6.8,CapacitanceUnit.nF))
                    .set("Rin", ElementFactory.resistorOf(1.0,ResistanceUnit.MOhm))
                    .set("Rg", ElementFactory.resistorOf(20.0,ResistanceUnit.kOhm))
                    .set("R", ElementFactory.resistorOf(33.0,ResistanceUnit.kOhm))
                    .set("T", ElementFactory.transistorOf(Polarity.PNP,70,4.977,1.41e-15))
                    .set("V",ElementFactory.voltageOf(-9.0,VoltageUnit.V))
                    .set("VBias",ElementFactory.voltageOf(-0.652,VoltageUnit.V))
                    .set("output_gain",ElementFactory.valueOf(MathUtils.dbToLinear(0.0)))
                    .set("output_phase",ElementFactory.switchOf(false))
                    .forDefaultOption(2)
.variant(DiodeClipper.class)
                .set("C",ElementFactory.capacitorOf(4.7,CapacitanceUnit.muF))
                .set("R",ElementFactory.resistorOf(1.0,ResistanceUnit.kOhm))
                .set("D1",ElementFactory.sumOf(DiodePresets.germaniumDiode(),DiodePresets.germaniumDiode()))
                .set("D2",ElementFactory.sumOf(DiodePresets.germaniumDiode(),DiodePresets.germaniumDiode()))
                .set("Rg",ElementFactory.resistorOf(14.7,ResistanceUnit.kOhm))
                .set("Vg",ElementFactory.voltageOf(0.0,VoltageUnit.V))
                .set("output_gain",ElementFactory.valueOf(MathUtils.dbToLinear(16.6)))
                .forOption(3)
.end()
                    .module(5,HighPassFilter.class)
                        .set("Freq",ElementFactory.valueOf(25))
                    .end()
                .switchedModule(6,filterSwitch)
                    .variant(LowPassFilter.class)
                            .set("Freq",ElementFactory.valueOf(15000.0))
                            .forOption(1)
                            .variant(LowPassFilter.class)
                            .set("Freq",ElementFactory.valueOf(20000.0))
                            .forDefaultOption(2)
                            .variant(LowPassRRCFilter.class)
                            .set("R1",ElementFactory.resistorOf(8.0, ResistanceUnit.kOhm))
                            .set("R2",ElementFactory.resistorOf(6.7, ResistanceUnit.kOhm))
                            .set("C",ElementFactory.capacitorOf(10.0, CapacitanceUnit.nF))
                            .forOption(3)
                            .end()
                .switchedModule(7,filterSwitch)
                    .variant(ScoopedFocusFilter.class)
                            .forOption(1)
                        .variant(Bypass.class)
                            .set("output_gain",ElementFactory.valueOf(MathUtils.dbToLinear(-2.6)))
                            .forDefaultOption(2)
                    .variant(GyratorsBandPassEQ.class)
                            .set("Cin", ElementFactory.capacitorOf(68.0,CapacitanceUnit.nF))
                            .set("Rg",  ElementFactory.resistorOf(100.0, ResistanceUnit.kOhm))
                            .set("Va",  ElementFactory.voltageOf(  0.0, VoltageUnit.V))
                            .set("R",   ElementFactory.resistorOf(  3.3, ResistanceUnit.kOhm))
                            .set("C",   ElementFactory.capacitorOf(  2.7, CapacitanceUnit.nF))
                            .set("V",   ElementFactory.voltageOf(  9.0, VoltageUnit.V))
                            .set("gyrators",new ListComponent(new ToneNetworkList(this)))
                            .set("output_gain",ElementFactory.valueOf(MathUtils.dbToLinear(-2.0)))
                            .forOption(3)
                        .end()
                .module(8,HighPassFilter.class)
                    .set("Freq",ElementFactory.valueOf(25))
                    .end()
                .module(9,Tone.class)
                    .set("Freq",ElementFactory.valueOf(1000))
                    .expose("tone_freq")
                    .set("Ratio",ElementFactory.valueOf(0.5))
                    .expose("tone")
                    .end()
                .module(10,BandPassFilter.class)
                    .set("gain",ElementFactory.valueOf(1.0))
                    .expose("volume")
                    .set("freq1",ElementFactory.valueOf(25))
                    .set("freq2",ElementFactory.valueOf(20000))
                    .set("output_gain",ElementFactory.valueOf(MathUtils.dbToLinear(-11.0)))
                    .end()
                ;

    }

    /**
     * Adds no processing of its own; the configured sequence does all the work.
     */
    @Override
    public void process(double[][] inputs, double[][] outputs, int length) {
        // inputs, outputs and length go to the superclass unchanged, so the host's channel arrays
        // and block size reach the configured stages as given. Any per-block work added to this
        // override must sit before this call to see the raw input, or after it to see the result.
        super.process(inputs, outputs, length);
    }

}
