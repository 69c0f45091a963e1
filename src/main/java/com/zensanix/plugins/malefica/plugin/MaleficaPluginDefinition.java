/*
 * Declares everything the host sees of the distortion effect. It registers MaleficaModule as the
 * processing effect, sets a descriptor, lists the supported plug layouts, defines ten parameters
 * at indices 0 to 9 and fills 29 preset slots at indices 0 to 28. Each parameter is bound by
 * string name to a target such as volume, gain or oversampling, through a curve or value mapping
 * from ParamFactory. Every preset sets all ten indices, so the indices declared for the parameters
 * are the same numbers used in each setValue call. All of the work happens in initialize(), and
 * its steps run in the order written.
 */
package com.zensanix.plugins.malefica.plugin;

import com.zensanix.aundine.circuit.ElementFactory;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.util.Utils;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.plugin.BindingFactory;
import com.zensanix.aundine.engine.plugin.FxPlugin;
import com.zensanix.aundine.engine.plugin.ParamFactory;
import com.zensanix.aundine.engine.plugin.ParamRanges;
import com.zensanix.aundine.engine.program.PlugType;
import com.zensanix.plugins.malefica.modules.MaleficaModule;

/**
 * Holds no fields of its own. Every registration goes through FxPlugin methods called from
 * initialize().
 */
public class MaleficaPluginDefinition extends FxPlugin {

    /**
     * Passes the audio system straight to FxPlugin. Nothing is registered until initialize() runs.
     */
    public MaleficaPluginDefinition(AudioSystem audioSystem) {
        super(audioSystem);
    }

    @Override
    public void initialize() {
        // The effect class is registered first, ahead of the descriptor and every parameter
        // binding.
        createEffect(MaleficaModule.class, true);
        // The descriptor takes a fixed UUID literal, the display name, a one-line description, the
        // vendor from Utils, and the range from createRange(1,0,1) as given.
        setDescriptor("d858a92f-dfc5-4122-9e93-3cca00eeba48", "Malefica",
                      "Guitar distortion stomp-box", Utils.getVendor(),
                      ParamRanges.createRange(1,0,1));
        // There is one call per layout: 1-in/1-out, 2-in/2-out, channel insert and send.
        setPlugType(PlugType.PLUG_1_IN_1_OUT);
        setPlugType(PlugType.PLUG_2_IN_2_OUT);
        setPlugType(PlugType.PLUG_AS_CHANNEL_INSERT);
        setPlugType(PlugType.PLUG_PLUG_AS_SEND);
        // Level uses a log curve both for the simple param and for its volume binding, so the
        // control and its bound target share one mapping. Every preset sets it to 0.5.
        addParameter(0, "level", "level", "dB", BindingFactory
                        .createSimpleParam(ParamFactory.createLogCurve()))
                .bound()
                    .withBinding("volume", ParamFactory.createLogCurve())
                .end();
        // Tone maps through a symmetric curve onto the tone target, with the unit label LF/HF.
        // This chain closes with end() followed by build(), as do pre-gain and pitch freq.
        addParameter(1, "tone", "tone", "LF/HF")
                .bound()
                    .withBinding("tone", ParamFactory.createSymmetricCurve())
                .end()
                .build();
        // Dist drives the gain target through a scaled curve built from 200000.0 and 0.005. Across
        // the presets its normalized value runs from 0.28 in Blues/Warmer up to 1.0 in Noise.
        addParameter(2, "dist", "dist", "")
            .bound()
            .withBinding("gain", ParamFactory.createScaledCurve(200000.0, 0.005));
        // The three choice labels pair with createIntValue(3) on filter_switch, and the same 3
        // appears in both createIntValue calls. Adding or removing a label means changing the
        // label list and both counts together.
        addParameter(3, "focus", "tone focus", "", BindingFactory
                        .createChoiceParam(ParamFactory.createIntValue(3),
                                           "scooped","neutral","reso"))
            .withBinding("filter_switch", ParamFactory.createIntValue(3))
                .end();
        // Distortion type follows the same three-way pattern as focus and is bound to
        // diode_switch. Presets fill it, like focus, through ElementFactory.capacitorOf with
        // arguments 1, 2 or 3.
        addParameter(4, "distype", "dist type", "", BindingFactory
                        .createChoiceParam(ParamFactory.createIntValue(3),
                                "crunchy","solid","hi-gain"))
                .withBinding("diode_switch", ParamFactory.createIntValue(3))
                .end();
        // Bypass is a two-state switch labelled no and yes, with no binding given here. Every
        // preset sets it to false.
        addSwitchParameter(5, "bypass", "bypass", "", "no", "yes");
        // Pre-gain maps onto input_adjustment across 1.0 to 50.0. The preset values 6.66, 15.0,
        // 16.66 and 50.0 all lie inside that span, with Noise at the top end.
        addParameter(6, "pregain", "pre-gain", "x").bound()
                .withBinding("input_adjustment", ParamFactory.createRangeValue(
                        1.0D, 50.0D)).end().build();
        // The stereo flag sits at index 7, and it is the only parameter whose preset value differs
        // between the two banks.
        addStereoSwitch(7, "is_stereo");
        // Quality is a linked param with a half-value mapping and the labels 1x and 8x, bound to
        // oversampling through the same half-value mapping. Every preset sets it to false.
        addParameter(8, "quality", "quality", "", BindingFactory
                .createLinkedParam(ParamFactory.createHalfValue(),
                                   "1x", "8x"))
                .withBinding("oversampling", ParamFactory.createHalfValue()).end();
        // Pitch freq spans 250 to 6000 Hz on tone_freq. Presets use either 2000.0 or 500.0, and
        // both fall inside that span.
        addParameter(9, "ptchFrq", "pitch freq", "Hz").bound()
                .withBinding("tone_freq",
                        ParamFactory.createRangeValue(250.0, 6000.0)).end().build();

        // Factory presets: 1-14 are the mono set, 15-28 repeat them with parameter 7 (is_stereo) on
        createHandle(0, "Initial preset")
                .setValue(0, 0.5)
                .setValue(1, 0.5)
                .setValue(2, 0.5)
                .setValue(3, ElementFactory.capacitorOf(2))
                .setValue(4, ElementFactory.capacitorOf(2))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(6.66))
                .setValue(7, new Value(false))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
                .apply()
            .end();

        // This header entry carries the same ten values as slot 0. Slots 0, 1 and 15 are the only
        // ones that call apply() before end(); the numbered presets go straight to end().
        createHandle(1, "----- mono -----")
                .setValue(0, 0.5)
                .setValue(1, 0.5)
                .setValue(2, 0.5)
                .setValue(3, ElementFactory.capacitorOf(2))
                .setValue(4, ElementFactory.capacitorOf(2))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(6.66))
                .setValue(7, new Value(false))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
                .apply()
            .end();

        // This is the lightest setting in the set, with dist at 0.28, tone at 0.62, focus via
        // capacitorOf(2) and type via capacitorOf(1). Pre-gain and pitch keep the defaults of 6.66
        // and 2000.0.
        createHandle(2, "1. Blues/Warmer")
                .setValue(0, 0.5)
                .setValue(1, 0.62)
                .setValue(2, 0.28)
                .setValue(3, ElementFactory.capacitorOf(2))
                .setValue(4, ElementFactory.capacitorOf(1))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(6.66))
                .setValue(7, new Value(false))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
            .end();
        // Same focus and type as Blues/Warmer, but dist rises to 0.77 and tone to 0.65.
        createHandle(3, "2. Classical Rock")
                .setValue(0, 0.5)
                .setValue(1, 0.65)
                .setValue(2, 0.77)
                .setValue(3, ElementFactory.capacitorOf(2))
                .setValue(4, ElementFactory.capacitorOf(1))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(6.66))
                .setValue(7, new Value(false))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
            .end();
        // Focus moves to capacitorOf(3) while type stays at capacitorOf(1), and dist is high at
        // 0.95.
        createHandle(4, "3. Modern Rock")
                .setValue(0, 0.5)
                .setValue(1, 0.62)
                .setValue(2, 0.95)
                .setValue(3, ElementFactory.capacitorOf(3))
                .setValue(4, ElementFactory.capacitorOf(1))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(6.66))
                .setValue(7, new Value(false))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
            .end();
        // Focus and type both use capacitorOf(2), as in the header slots, with tone at 0.58 and
        // dist at 0.6.
        createHandle(5, "4. Sludge/Stoner Rock")
                .setValue(0, 0.5)
                .setValue(1, 0.58)
                .setValue(2, 0.6)
                .setValue(3, ElementFactory.capacitorOf(2))
                .setValue(4, ElementFactory.capacitorOf(2))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(6.66))
                .setValue(7, new Value(false))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
            .end();
        // This is the first mono preset with type at capacitorOf(3), paired with focus
        // capacitorOf(2), tone 0.60 and dist 0.63.
        createHandle(6, "5. Doom Metal")
                .setValue(0, 0.5)
                .setValue(1, 0.60)
                .setValue(2, 0.63)
                .setValue(3, ElementFactory.capacitorOf(2))
                .setValue(4, ElementFactory.capacitorOf(3))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(6.66))
                .setValue(7, new Value(false))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
            .end();
        // The title does not follow the "n." numbering used by its neighbours, but this is still
        // the sixth numbered mono entry. It is the only preset pairing focus capacitorOf(1) with
        // type capacitorOf(3).
        createHandle(7, "6.66 Death Metal")
                .setValue(0, 0.5)
                .setValue(1, 0.79)
                .setValue(2, 0.76)
                .setValue(3, ElementFactory.capacitorOf(1))
                .setValue(4, ElementFactory.capacitorOf(3))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(6.66))
                .setValue(7, new Value(false))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
            .end();
        // Focus and type are both capacitorOf(3), with tone 0.67 and dist 0.82.
        createHandle(8, "7. Modern Death Metal")
                .setValue(0, 0.5)
                .setValue(1, 0.67)
                .setValue(2, 0.82)
                .setValue(3, ElementFactory.capacitorOf(3))
                .setValue(4, ElementFactory.capacitorOf(3))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(6.66))
                .setValue(7, new Value(false))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
            .end();
        // Same switches and dist as Modern Death Metal, with only tone raised from 0.67 to 0.74.
        createHandle(9, "8. Metalcore/Deathcore")
                .setValue(0, 0.5)
                .setValue(1, 0.74)
                .setValue(2, 0.82)
                .setValue(3, ElementFactory.capacitorOf(3))
                .setValue(4, ElementFactory.capacitorOf(3))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(6.66))
                .setValue(7, new Value(false))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
            .end();
        // Tone at 0.80 is the highest of the set, with dist 0.87 and both switches at
        // capacitorOf(3).
        createHandle(10, "9. Black Metal")
                .setValue(0, 0.5)
                .setValue(1, 0.80)
                .setValue(2, 0.87)
                .setValue(3, ElementFactory.capacitorOf(3))
                .setValue(4, ElementFactory.capacitorOf(3))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(6.66))
                .setValue(7, new Value(false))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
            .end();
        // This is the only preset with pre-gain 16.66. It pairs focus capacitorOf(1) with type
        // capacitorOf(2).
        createHandle(11, "10. Post Black Metal")
                .setValue(0, 0.5)
                .setValue(1, 0.62)
                .setValue(2, 0.82)
                .setValue(3, ElementFactory.capacitorOf(1))
                .setValue(4, ElementFactory.capacitorOf(2))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(16.66))
                .setValue(7, new Value(false))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
            .end();
        // Focus capacitorOf(3) with type capacitorOf(2), tone 0.62 and dist 0.84. Pre-gain and
        // pitch stay at their defaults.
        createHandle(12, "11. Djent/Mathcore")
                .setValue(0, 0.5)
                .setValue(1, 0.62)
                .setValue(2, 0.84)
                .setValue(3, ElementFactory.capacitorOf(3))
                .setValue(4, ElementFactory.capacitorOf(2))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(6.66))
                .setValue(7, new Value(false))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
            .end();
        // This is one of two presets that leave the 2000.0 pitch, dropping it to 500.0, and it
        // raises pre-gain to 15.0.
        createHandle(13, "12. Drone")
                .setValue(0, 0.5)
                .setValue(1, 0.55)
                .setValue(2, 0.75)
                .setValue(3, ElementFactory.capacitorOf(2))
                .setValue(4, ElementFactory.capacitorOf(3))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(15.0))
                .setValue(7, new Value(false))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(500.0))
            .end();
        // Everything is at its extreme here: dist 1.0, pre-gain 50.0 (the top of the 1.0 to 50.0
        // range), both switches at capacitorOf(3) and pitch 500.0.
        createHandle(14, "13. Noise")
                .setValue(0, 0.5)
                .setValue(1, 0.75)
                .setValue(2, 1.0)
                .setValue(3, ElementFactory.capacitorOf(3))
                .setValue(4, ElementFactory.capacitorOf(3))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(50.0))
                .setValue(7, new Value(false))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(500.0))
            .end();

        // The stereo header is identical to slots 0 and 1, including is_stereo left false, and it
        // also calls apply().
        createHandle(15, "----- stereo -----")
                .setValue(0, 0.5)
                .setValue(1, 0.5)
                .setValue(2, 0.5)
                .setValue(3, ElementFactory.capacitorOf(2))
                .setValue(4, ElementFactory.capacitorOf(2))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(6.66))
                .setValue(7, new Value(false))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
                .apply()
            .end();

        // This is slot 2 with index 7 set true. Each slot n from 16 to 28 mirrors mono slot n
        // minus 14, so 16 copies 2 and 28 copies 14, and any edit to a mono preset needs the
        // matching stereo edit.
        createHandle(16, "1. Blues/Warmer")
                .setValue(0, 0.5)
                .setValue(1, 0.62)
                .setValue(2, 0.28)
                .setValue(3, ElementFactory.capacitorOf(2))
                .setValue(4, ElementFactory.capacitorOf(1))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(6.66))
                .setValue(7, new Value(true))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
            .end();
        // Mirrors slot 3, Classical Rock.
        createHandle(17, "2. Classical Rock")
                .setValue(0, 0.5)
                .setValue(1, 0.65)
                .setValue(2, 0.77)
                .setValue(3, ElementFactory.capacitorOf(2))
                .setValue(4, ElementFactory.capacitorOf(1))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(6.66))
                .setValue(7, new Value(true))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
            .end();
        // Mirrors slot 4: dist 0.95 with focus capacitorOf(3) and type capacitorOf(1).
        createHandle(18, "3. Modern Rock")
                .setValue(0, 0.5)
                .setValue(1, 0.62)
                .setValue(2, 0.95)
                .setValue(3, ElementFactory.capacitorOf(3))
                .setValue(4, ElementFactory.capacitorOf(1))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(6.66))
                .setValue(7, new Value(true))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
            .end();
        // Mirrors slot 5, whose switch values match the header slots.
        createHandle(19, "4. Sludge/Stoner Rock")
                .setValue(0, 0.5)
                .setValue(1, 0.58)
                .setValue(2, 0.6)
                .setValue(3, ElementFactory.capacitorOf(2))
                .setValue(4, ElementFactory.capacitorOf(2))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(6.66))
                .setValue(7, new Value(true))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
            .end();
        // Tone is written 0.6 here and 0.60 in slot 6. Both literals are the same double, so the
        // two banks still match.
        createHandle(20, "5. Doom Metal")
                .setValue(0, 0.5)
                .setValue(1, 0.6)
                .setValue(2, 0.63)
                .setValue(3, ElementFactory.capacitorOf(2))
                .setValue(4, ElementFactory.capacitorOf(3))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(6.66))
                .setValue(7, new Value(true))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
            .end();
        // Mirrors slot 7 and keeps its unnumbered title unchanged.
        createHandle(21, "6.66 Death Metal")
                .setValue(0, 0.5)
                .setValue(1, 0.79)
                .setValue(2, 0.76)
                .setValue(3, ElementFactory.capacitorOf(1))
                .setValue(4, ElementFactory.capacitorOf(3))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(6.66))
                .setValue(7, new Value(true))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
            .end();
        // Mirrors slot 8, Modern Death Metal.
        createHandle(22, "7. Modern Death Metal")
                .setValue(0, 0.5)
                .setValue(1, 0.67)
                .setValue(2, 0.82)
                .setValue(3, ElementFactory.capacitorOf(3))
                .setValue(4, ElementFactory.capacitorOf(3))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(6.66))
                .setValue(7, new Value(true))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
            .end();
        // Mirrors slot 9, which differs from slot 22 only in tone, 0.74 against 0.67.
        createHandle(23, "8. Metalcore/Deathcore")
                .setValue(0, 0.5)
                .setValue(1, 0.74)
                .setValue(2, 0.82)
                .setValue(3, ElementFactory.capacitorOf(3))
                .setValue(4, ElementFactory.capacitorOf(3))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(6.66))
                .setValue(7, new Value(true))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
            .end();
        // Mirrors slot 10, with the highest tone of the bank at 0.80.
        createHandle(24, "9. Black Metal")
                .setValue(0, 0.5)
                .setValue(1, 0.80)
                .setValue(2, 0.87)
                .setValue(3, ElementFactory.capacitorOf(3))
                .setValue(4, ElementFactory.capacitorOf(3))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(6.66))
                .setValue(7, new Value(true))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
            .end();
        // Mirrors slot 11, keeping the unique pre-gain of 16.66.
        createHandle(25, "10. Post Black Metal")
                .setValue(0, 0.5)
                .setValue(1, 0.62)
                .setValue(2, 0.82)
                .setValue(3, ElementFactory.capacitorOf(1))
                .setValue(4, ElementFactory.capacitorOf(2))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(16.66))
                .setValue(7, new Value(true))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
            .end();
        // Mirrors slot 12, Djent/Mathcore.
        createHandle(26, "11. Djent/Mathcore")
                .setValue(0, 0.5)
                .setValue(1, 0.62)
                .setValue(2, 0.84)
                .setValue(3, ElementFactory.capacitorOf(3))
                .setValue(4, ElementFactory.capacitorOf(2))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(6.66))
                .setValue(7, new Value(true))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(2000.0))
            .end();
        // Mirrors slot 13, with pre-gain 15.0 and pitch 500.0.
        createHandle(27, "12. Drone")
                .setValue(0, 0.5)
                .setValue(1, 0.55)
                .setValue(2, 0.75)
                .setValue(3, ElementFactory.capacitorOf(2))
                .setValue(4, ElementFactory.capacitorOf(3))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(15.0))
                .setValue(7, new Value(true))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(500.0))
            .end();
        // This is the last slot, at index 28, and it mirrors slot 14 with dist 1.0 and pre-gain
        // 50.0. A further preset would take index 29.
        createHandle(28, "13. Noise")
                .setValue(0, 0.5)
                .setValue(1, 0.75)
                .setValue(2, 1.0)
                .setValue(3, ElementFactory.capacitorOf(3))
                .setValue(4, ElementFactory.capacitorOf(3))
                .setValue(5, new Value(false))
                .setValue(6, ElementFactory.resistorOf(50.0))
                .setValue(7, new Value(true))
                .setValue(8, new Value(false))
                .setValue(9, ElementFactory.resistorOf(500.0))
            .end();
    }
}
