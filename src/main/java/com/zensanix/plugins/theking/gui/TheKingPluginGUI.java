/*
 * Builds the plugin editor: a front panel of knobs and switches, a help overlay shown over it, and
 * a back panel, with every control placed under a numeric index. build() then binds those indices
 * to named engine parameters, either continuous or stepped. It also ties the bypass switch to the
 * front panel's toggled look and finally shows the frame. The index is the shared key for
 * placement, binding and the bypass handler's components.get(12) lookup, so each control's number
 * must agree in all three places.
 */
package com.zensanix.plugins.theking.gui;

import com.zensanix.aundine.engine.plugin.EngineFactory;
import com.zensanix.aundine.engine.plugin.PluginApi;
import com.zensanix.aundine.engine.host.ParameterBus;
import com.zensanix.aundine.ui.BasePluginPanel;
import com.zensanix.aundine.builders.ImageBuilders;
import com.zensanix.aundine.builders.GraphicsUtils;
import com.zensanix.aundine.builders.LayeredBuilder;
import com.zensanix.aundine.components.PressableButton;
import com.zensanix.aundine.components.ValueComponent;
import com.zensanix.aundine.components.BaseComponent;

import java.awt.Color;

import javax.swing.JFrame;

/**
 * Controls live in the inherited components list under the index given to place(). The bypass
 * handler reads that list directly, so an index must not be reused across the front and back
 * panels.
 */
public class TheKingPluginGUI extends BasePluginPanel {

    public TheKingPluginGUI(JFrame frame, PluginApi plugin, ParameterBus integrationSystem) {
        super(frame, plugin, integrationSystem);
    }

    /**
     * Places, binds and then shows the window. showFrame comes last, so every control exists and
     * is bound before display.
     */
    @Override
    public void build() {
        setTitle("Acme Audio - The King v.1.0.1");
        setIconImage(loadImage("/img/ico.png"));

        configureTooltips(0, 2000, 2000, Color.BLACK, Color.BLACK,
                new Color(199, 184, 145));

        // Built before the layers because it is placed on the back layer as index 18, and its
        // tooltip is set after binding. The cast to BaseComponent picks place()'s component overload:
        // as a PressableButton it would be placed as a front/back panel switch.
        PressableButton backUrlButton = ImageBuilders.button(null,
                loadImage("/img/back-url-button.png"),
                loadImage("/img/back-url-button-toggled.png"), null).build();

        // The front panel holds indices 0–13. Each place(index, x, y, component) is followed by
        // add() and then next(), which hands the chain back for the next control, and the final
        // add() ends it. The big knobs form a 2×2 grid at x 50 and 219, y 45 and 157. The
        // three-position switches 4 and 5 sit below them at y 275, and the small controls run
        // along y 597–606.
        createFrontPanel(
                loadImage("/img/front-background.png"),
                loadImage("/img/front-background-toggled.png"),
                null
                ).place(0, 50, 45, ImageBuilders.knob(
                loadImage("/img/big-knob-background.png"), loadImage("/img/big-knob.png")
                ).size(64).radius(33).angleRange(-2.6560737889440977, 2.6560737889440977, 0.0).build()
            ).add().next(

            ).place(1, 219, 45, ImageBuilders.knob(
                    loadImage("/img/big-knob-background.png"), loadImage("/img/big-knob.png")
            ).size(64).radius(33).angleRange(-2.6560737889440977, 2.6560737889440977, 0.0).build()
            ).add().next(

            ).place(2, 50, 157, ImageBuilders.knob(
                    loadImage("/img/big-knob-background.png"), loadImage("/img/big-knob.png")
            ).size(64).radius(33).angleRange(-2.6560737889440977, 2.6560737889440977, 0.0).build()
            ).add().next(

            ).place(3, 219, 157, ImageBuilders.knob(
                    loadImage("/img/big-knob-background.png"), loadImage("/img/big-knob.png")
            ).size(64).radius(33).angleRange(-2.6560737889440977, 2.6560737889440977, 0.0).build()
            ).add().next(

            ).place(4, 53, 275, ImageBuilders.toggleSwitch(null).position(
                    LayeredBuilder.of(1, loadImage("/img/toggle-switch-1-position-1.png"))
            ).addPosition(LayeredBuilder.of(2, loadImage("/img/toggle-switch-1-position-2.png"))
            ).addPosition(LayeredBuilder.of(3, loadImage("/img/toggle-switch-1-position-3.png"))).build()
            ).add().next(

            ).place(5, 221, 275, ImageBuilders.toggleSwitch(null).position(
                    LayeredBuilder.of(1, loadImage("/img/toggle-switch-2-position-1.png"))
            ).addPosition(LayeredBuilder.of(2, loadImage("/img/toggle-switch-2-position-2.png"))
            ).addPosition(LayeredBuilder.of(3, loadImage("/img/toggle-switch-2-position-3.png"))).build()
            ).add().next(

            ).place(6, 21, 597, ImageBuilders.knob(
                    loadImage("/img/small-knob-background.png"),loadImage("/img/small-knob.png")
            ).size(33).radius(16).angleRange(-2.6560737889440977, 2.6560737889440977, 0.0).build()
            ).add().next(

            ).place(7, 72, 603, ImageBuilders.toggleSwitch(null).position(
                    LayeredBuilder.of(1, loadImage("/img/stereo-switch-off.png"))
            ).addPosition(LayeredBuilder.of(2, loadImage("/img/stereo-switch-on.png"))).build()
            ).add().next(

            ).place(8, 124, 597, ImageBuilders.knob(
                    loadImage("/img/small-knob-background.png"),loadImage("/img/small-knob.png")
            ).size(33).radius(16).angleRange(-2.6560737889440977, 2.6560737889440977, 0.0).build()
            ).add().next(

            ).place(9, 176, 597, ImageBuilders.knob(
                    loadImage("/img/small-knob-background.png"),loadImage("/img/small-knob.png")
            ).size(33).radius(16).angleRange(-2.6560737889440977, 2.6560737889440977, 0.0).build()
            ).add().next(

            ).place(10, 223, 606, ImageBuilders.toggleSwitch(null).position(
                    LayeredBuilder.of(1, loadImage("/img/quality-switch-2x.png"))
            ).addPosition(LayeredBuilder.of(2, loadImage("/img/quality-switch-4x.png")))
                    .addPosition(LayeredBuilder.of(3, loadImage("/img/quality-switch-16x.png"))).build()
            ).add().next(

            ).place(11, 277, 597, ImageBuilders.knob(
                    loadImage("/img/small-knob-background.png"),loadImage("/img/small-knob.png")
            ).size(33).radius(16).angleRange(-2.6560737889440977, 2.6560737889440977, 0.0).build()
            ).add().next(

            ).place(12, 125, 440, ImageBuilders.toggleSwitch(null).position(
                    LayeredBuilder.of(1, loadImage("/img/bypass-switch-on.png"))
            ).addPosition(LayeredBuilder.of(2, loadImage("/img/bypass-switch-off.png"))).build()
            ).onAction(() -> {
                // Relies on index 12 being the bypass switch and a ValueComponent; any other component
                // there throws ClassCastException. Model value 1 sets the front panel toggled, and
                // any other value clears it.
                boolean bypassEnabled = (Integer) ((ValueComponent)components.get(12)).fetchModel().getValue() == 1;
                getFrontPanel().setToggled(bypassEnabled);
            }).add().next(

            ).place(13, 302, 549, ImageBuilders.button(
                    null, loadImage("/img/right-corner.png"),
                    loadImage("/img/right-corner-focused.png"), null
            ).build()
            ).add();


        // The help overlay is created after the front panel because setShowPanel takes
        // getFrontPanel(). Its open button sits at 0, 565 on that panel and its close button at
        // 280, 16, and build() completes the pane. Neither button gets an index, so neither is
        // ever bound to a parameter.
        createGlassPane(
                loadImage("/img/front-help-foreground.png")

        ).setShowPanel(getFrontPanel(),0, 565, ImageBuilders.button(
                null, loadImage("/img/open-help-button.png"),
                loadImage("/img/open-help-button-focused.png"), null
        ).build()
                ).setHideTrigger(280, 16, ImageBuilders.button(
                    null, loadImage("/img/close-help-button.png"),
                    loadImage("/img/close-help-button-focused.png"), null
            ).build())
                .build();

        // The back panel continues the numbering at 14–19. Its knobs sweep ±2.356 (±3π/4) instead
        // of the front knobs' ±2.656, and knob 17 differs from knob 14 only in the third
        // angleRange argument. Index 18 ends in addHoverTooltip() where the others use add().
        createBackPanel(
                loadImage("/img/back-background.png"),
                null,
                loadImage("/img/back-foreground.png")
        ).place(14, 75, 376, ImageBuilders.knob(
                    loadImage("/img/back-knob-background.png"), loadImage("/img/back-knob.png")
            ).radius(40).angleRange(-2.356194490192345, 2.356194490192345, 0.0).build()
        ).add().next(

        ).place(15, 135, 371, ImageBuilders.toggleSwitch(null).position(
                LayeredBuilder.of(1, loadImage("/img/back-switch-off.png"))
        ).addPosition(LayeredBuilder.of(2, loadImage("/img/back-switch-on.png"))).build()
        ).add().next(

        ).place(16, 176, 371, ImageBuilders.toggleSwitch(null).position(
                LayeredBuilder.of(1, loadImage("/img/back-switch-off.png"))
        ).addPosition(LayeredBuilder.of(2, loadImage("/img/back-switch-on.png"))).build()
        ).add().next(

        ).place(17, 217, 376, ImageBuilders.knob(
                loadImage("/img/back-knob-background.png"), loadImage("/img/back-knob.png")
            ).radius(40).angleRange(-2.356194490192345, 2.356194490192345, -0.9219892093970634).build()
        ).add().next(

        ).place(18, 55, 92, (BaseComponent) backUrlButton
        ).onAction(() -> GraphicsUtils.openInBrowser(GraphicsUtils.parseUri(
                "https://plugins.example/developer/studio"))).addHoverTooltip().next(

        ).place(19, 0, 549, ImageBuilders.button(
                null, loadImage("/img/left-corner.png"),
                loadImage("/img/left-corner-focused.png"), null
        ).build()
        ).add();


        /********** Bind controls to parameters **********/
        bindComponent(0).bind("gain", EngineFactory.continuous(), true);       // Gain
        // Each bindComponent index is the place() index above, so moving or inserting a control
        // means changing both. The buttons at 13, 18 and 19 get no parameter.
        bindComponent(1).bind("density", EngineFactory.continuous(), true);    // Density
        bindComponent(2).bind("low", EngineFactory.continuous(), true);        // Low
        bindComponent(3).bind("high", EngineFactory.continuous(), true);       // High
        // Each stepped(n) count matches the positions of its switch. Switches 4, 5 and 10 were
        // built with three positions each (10 has the 2x, 4x and 16x images). Switches 7, 12, 15
        // and 16 have two.
        bindComponent(4).bind("tone", EngineFactory.stepped(3), true);         // Tone
        bindComponent(5).bind("denstSw", EngineFactory.stepped(3), true);      // Density Switch
        bindComponent(6).bind("input", EngineFactory.continuous(), true);      // Input
        bindComponent(7).bind("stereo", EngineFactory.stepped(2), true);       // Stereo
        bindComponent(8).bind("air", EngineFactory.continuous(), true);        // Air
        bindComponent(9).bind("airSat", EngineFactory.continuous(), true);     // Air Sat
        bindComponent(10).bind("quality", EngineFactory.stepped(3), true);     // Quality
        bindComponent(11).bind("output", EngineFactory.continuous(), true);    // Output
        // This binding gives switch 12 the model whose integer value the onAction handler compares
        // with 1 when it sets the front panel's toggled look.
        bindComponent(12).bind("bypass", EngineFactory.stepped(2), true);      // Bypass
        // Back-panel controls 14–17: two continuous EQ knobs at 14 and 17 and two two-step
        // switches at 15 and 16.
        bindComponent(14).bind("loMidEq", EngineFactory.continuous(), true);   // LoMid EQ
        bindComponent(15).bind("dstType", EngineFactory.stepped(2), true);     // Dst Type
        bindComponent(16).bind("densLvl", EngineFactory.stepped(2), true);     // Density Level
        bindComponent(17).bind("hiMidEq", EngineFactory.continuous(), true);   // HiMid EQ

        // The front panel starts in its toggled look before any bypass action has run. After that,
        // the bypass handler sets it from switch 12's model value.
        getFrontPanel().setToggled(true);
        // The text names the same address that index 18's action opens in the browser.
        backUrlButton.setToolTipText("Visit https://plugins.example/developer/studio");

        showFrame();
    }
}
