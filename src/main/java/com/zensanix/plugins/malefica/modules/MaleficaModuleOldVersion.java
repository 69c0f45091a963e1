/*
 * Wires fifteen library modules into one chain link that splits after module 0. The first branch
 * runs an input filter biased at 4.5 V, a buffer with an exposed gain, a diode clipper, an exposed
 * tone control, a 10 Hz high-pass and an exposed volume gain. The second branch runs an exposed
 * high-pass, a pre-gain, a PNP common-emitter cascade with an exposed bias, a 20 Hz high-pass, an
 * exposed 22050 Hz low-pass, a post-gain and Phase180. init() declares all modules first, then
 * selects and builds link 1.
 */
package com.zensanix.plugins.malefica.modules;

import com.zensanix.aundine.circuit.ElementFactory;
import com.zensanix.aundine.circuit.device.CapacitanceUnit;
import com.zensanix.aundine.circuit.device.MapComponent;
import com.zensanix.aundine.circuit.device.Polarity;
import com.zensanix.aundine.circuit.device.ResistanceUnit;
import com.zensanix.aundine.circuit.device.VoltageUnit;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.fx.supermodules.ChainOfModules;
import com.zensanix.aundine.library.modules.Gain;
import com.zensanix.aundine.library.modules.Phase180;
import com.zensanix.aundine.library.modules.filters.HighPassFilter;
import com.zensanix.aundine.library.modules.filters.LowPassFilter;
import com.zensanix.aundine.library.modules.filters.stomp.CommonEmmiterCascade;
import com.zensanix.aundine.library.modules.filters.stomp.DiodeClipper;
import com.zensanix.aundine.library.modules.filters.stomp.InputBuffer;
import com.zensanix.aundine.library.modules.filters.stomp.InputFilter;
import com.zensanix.aundine.library.modules.filters.stomp.Tone;

/**
 * Fifteen modules, indices 0 to 14. Their order comes from the chain link below, not from the
 * indices, so module 14 is declared between 6 and 7 yet sits last.
 */
public class MaleficaModuleOldVersion extends ChainOfModules {

    /**
     * Builds nothing itself: the modules, their exposed controls and link 1 are all declared in
     * init(). Unlike MaleficaModule, this class has no switch parameters, so every component value
     * is fixed. That includes the RCs map from OldVersionBypassMap on module 2 and the clipper
     * diodes, which are made with diodeOf(2.52E-9, 1.752) rather than taken from DiodePresets.
     */
    public MaleficaModuleOldVersion(AudioSystem as){
        // The exposed names here are gain, freq, ratio, volume, sat_frq1, sat_pre, bias, sat_frq2
        // and sat_post, which differ from MaleficaModule's input_adjustment, tone_freq and tone.
        // The cascade at module 9 has the same transistor and supply values as MaleficaModule's
        // position-2 variant but sets no input_gain, Cin, Rin or Rg.
        super(as);
    }
    /**
     * Every index named in connect() is one declared in configure() above.
     */
    @Override
    public void init(){
        // Module 0 applies a gain of 10 (20 dB) and feeds both paths. Module 7 starts at 0 Hz and
        // module 8 at 0.05 (about -26 dB); both are exposed as sat_frq1 and sat_pre.
        configure().module(0, Gain.class).set("gain", ElementFactory.valueOf(10)).end()
                .module(1, InputFilter.class)
                    .set("Rin", ElementFactory.resistorOf(1,ResistanceUnit.MOhm))
                    .set("Rg",ElementFactory.resistorOf(1,ResistanceUnit.MOhm))
                    .set("C", ElementFactory.capacitorOf(22,CapacitanceUnit.nF))
                    .set("Va", ElementFactory.voltageOf(4.5, VoltageUnit.V))
                    .set("Ra", ElementFactory.resistorOf(1,ResistanceUnit.MOhm))
                    .set("Rout", ElementFactory.resistorOf(1,ResistanceUnit.kOhm))
                    .set("Cout", ElementFactory.capacitorOf(1,CapacitanceUnit.nF))
                    .end()
                .module(2, InputBuffer.class)
                    .set("R", ElementFactory.resistorOf(100, ResistanceUnit.kOhm))
                    .expose("gain")
                    .set("C",ElementFactory.capacitorOf(100,CapacitanceUnit.pF))
                    .set("RCs",new MapComponent(new OldVersionBypassMap(this)))
                    .end()
                .module(3,DiodeClipper.class)
                    .set("C",ElementFactory.capacitorOf(4.7,CapacitanceUnit.muF))
                    .set("R",ElementFactory.resistorOf(1,ResistanceUnit.kOhm))
                    .set("D1",ElementFactory.diodeOf(2.52E-9,1.752))
                    .set("D2",ElementFactory.diodeOf(2.52E-9,1.752))
                    .end()
                .module(4,Tone.class)
                    .set("Freq",ElementFactory.valueOf(1000))
                    .expose("freq")
                    .set("Ratio",ElementFactory.valueOf(0.5))
                    .expose("ratio")
                    .end()
                .module(5,HighPassFilter.class)
                    .set("Freq",ElementFactory.valueOf(10))
                    .end()
                .module(6, Gain.class)
                    .set("gain",ElementFactory.valueOf(1))
                    .expose("volume")
                    .end()
                .module(14,Gain.class)
                    .set("gain",ElementFactory.valueOf(1))
                .end()
                .module(7,HighPassFilter.class)
                    .set("Freq",ElementFactory.valueOf(0))
                    .expose("sat_frq1")
                    .end()
                .module(8,Gain.class)
                    .set("gain",ElementFactory.valueOf(0.05))
                    .expose("sat_pre")
                    .end()
                .module(9, CommonEmmiterCascade.class)
                    .set("R",ElementFactory.resistorOf(33.0,ResistanceUnit.kOhm))
                    .set("T",ElementFactory.transistorOf(Polarity.PNP, 70,4.977,1.41e-15))
                    .set("V",ElementFactory.voltageOf(-9.0,VoltageUnit.V))
                    .set("VBias",ElementFactory.voltageOf(-0.652,VoltageUnit.V))
                    .expose("bias")
                    .end()
                .module(10,HighPassFilter.class)
                    .set("Freq",ElementFactory.valueOf(20))
                    .end()
                .module(11,LowPassFilter.class)
                    .set("Freq",ElementFactory.valueOf(22050))
                    .expose("sat_frq2")
                    .end()
                .module(12,Gain.class)
                    .set("gain",ElementFactory.valueOf(1))
                    .expose("sat_post")
                    .end()
                .module(13,Phase180.class)
                .end()
        ;
        // Selects link 1, the one createChainLink(1) builds next; both calls use the same index.
        setActiveIndex(1);
        // module 0 feeds a clean path (1..6) and a saturation path (7..13); both end in module 14
        createChainLink(1)
                .entry(0)
                .connect(0,1)
                .connect(1,2)
                .connect(2,3)
                .connect(3,4)
                .connect(4,5)
                .connect(5,6)
                .connect(6,14)
                .connect(0,7)
                .connect(7,8)
                .connect(8,9)
                .connect(9,10)
                .connect(10,11)
                .connect(11,12)
                .connect(12,13)
                .connect(13,14)
                .end();
    }
}
