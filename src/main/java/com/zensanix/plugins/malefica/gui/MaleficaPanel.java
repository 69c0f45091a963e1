/*
 * Builds the plugin window in initialize. The front panel gets three rotating knobs, two
 * three-frame switches, a bypass switch and a corner switch; a help glass pane is reached from the
 * front; the back panel gets two knobs, two on/off switches, a link button and a corner switch.
 * Each widget gets a numeric id, and ids 0 to 9 are then bound to named parameters. The
 * constructor only hands the frame, core and parameter bus to BasePluginPanel, and initialize ends
 * by showing the frame.
 */
package com.zensanix.plugins.malefica.gui;

import com.zensanix.aundine.engine.host.ParameterBus;
import com.zensanix.aundine.engine.plugin.ParamFactory;
import com.zensanix.aundine.engine.plugin.PluginApi;
import com.zensanix.aundine.ui.BasePluginPanel;
import com.zensanix.aundine.builders.GraphicsUtils;
import com.zensanix.aundine.builders.ImageBuilders;
import com.zensanix.aundine.builders.LayeredBuilder;
import com.zensanix.aundine.components.PressableButton;

import java.awt.Color;
import java.util.Calendar;

import javax.swing.JFrame;

public class MaleficaPanel extends BasePluginPanel {
    public MaleficaPanel(JFrame parentFrame, PluginApi parentCore, ParameterBus parameterBus) {
        super(parentFrame, parentCore, parameterBus);
    }

    @Override
    public void initialize() {
        setTitle("Noise Forge - Malefica v.1.0.1");
        setIconImage(loadImage("/img/ico.png"));
        configureTooltips(0, 2000, 2000, Color.BLACK, Color.BLACK, Color.YELLOW);
        setBackgroundImage(loadImage("/img/hint-speech-balloon.png"),
                GraphicsUtils.createPoint(42, 32));
        // The link button is built ahead of the panels because one instance is used twice: it
        // becomes back component 10 with WebsiteLinkTask as its callback, and it receives its
        // tooltip text near the end of initialize.
        PressableButton backUrlButton = ImageBuilders.createFourImage(null,
                loadImage("/img/back-url-button.png"),
                loadImage("/img/back-url-button-toggled.png"),
                null).build();
        // In the front panel chain, each addComponent takes an id, an x and a y, then a built
        // widget; attach, setCallback and setHint act on that component, and done lets the chain
        // continue on the panel. Knobs 0, 1 and 2 sit at x 220 and y 34, 174 and 314, and share
        // radius 50, pivot (33.5, 47.5) and the same symmetric angle range with third argument
        // 0.0. Switches 3 and 4 sit between them at x 224 with frames 1 to 3. Bypass switch 5 has
        // frames 1 and 2 and calls BypassSwitchTask.
        createFrontPanel(
                loadImage("/img/front-background.png"),
                loadImage("/img/front-background-toggled.png"), null)
                .addComponent(0, 220, 34,
                        ImageBuilders.createRotating(
                                loadImage("/img/front-knob-background.png"),
                                loadImage("/img/front-knob-evil.png"))
                                .setOverlay(loadImage("/img/front-knob-overlay.png"))
                                .setForeground(loadImage("/img/front-knob-foreground.png"))
                                .setRadius(50).setPivot(GraphicsUtils.createPoint2D(33.5, 47.5))
                                .setAngleRange(-2.6560737889440977d, 2.6560737889440977d, 0.0)
                                .build()).attach().setHint(loadImage("/img/hint-text-1.png")).done()
                .addComponent(3, 224, 123,
                        ImageBuilders.createLayered(null)
                                .setInitialFrame(LayeredBuilder.createFrame(1, loadImage("/img/toggle-switch-1-position-1.png")))
                                .addFrame(LayeredBuilder.createFrame(2, loadImage("/img/toggle-switch-1-position-2.png")))
                                .addFrame(LayeredBuilder.createFrame(3, loadImage("/img/toggle-switch-1-position-3.png"))).build()).attach().setHint(loadImage("/img/hint-text-2.png")).done()
                .addComponent(1, 220, 174,
                        ImageBuilders.createRotating(
                                loadImage("/img/front-knob-background.png"),
                                loadImage("/img/front-knob-witch.png"))
                                .setOverlay(loadImage("/img/front-knob-overlay.png"))
                                .setForeground(loadImage("/img/front-knob-foreground.png"))
                                .setRadius(50)
                                .setPivot(GraphicsUtils.createPoint2D(33.5, 47.5))
                                .setAngleRange(-2.6560737889440977d, 2.6560737889440977d, 0.0)
                                .build()).attach().setHint(loadImage("/img/hint-text-3.png")).done()
                .addComponent(4, 224, 263,
                        ImageBuilders.createLayered(null)
                                .setInitialFrame(LayeredBuilder.createFrame(1, loadImage("/img/toggle-switch-2-position-1.png")))
                                .addFrame(LayeredBuilder.createFrame(2, loadImage("/img/toggle-switch-2-position-2.png")))
                                .addFrame(LayeredBuilder.createFrame(3, loadImage("/img/toggle-switch-2-position-3.png"))).build()).attach().setHint(loadImage("/img/hint-text-4.png")).done()
                .addComponent(2, 220, 314,
                        ImageBuilders.createRotating(
                                loadImage("/img/front-knob-background.png"),
                                loadImage("/img/front-knob-mist.png"))
                                .setOverlay(loadImage("/img/front-knob-overlay.png"))
                                .setForeground(loadImage("/img/front-knob-foreground.png"))
                                .setRadius(50)
                                .setPivot(GraphicsUtils.createPoint2D(33.5, 47.5))
                                .setAngleRange(-2.6560737889440977d, 2.6560737889440977d, 0.0)
                                .build()).attach().setHint(loadImage("/img/hint-text-5.png")).done()
                .addComponent(5, 125, 440,
                        ImageBuilders.createLayered(null)
                                .setInitialFrame(LayeredBuilder.createFrame(1, loadImage("/img/bypass-switch-on.png")))
                                .addFrame(LayeredBuilder.createFrame(2, loadImage("/img/bypass-switch-off.png"))).build()).setCallback(new BypassSwitchTask(this)).attach().setHint(loadImage("/img/hint-text-6.png")).done()
                .addSwitch(7, 302, 549,
                        ImageBuilders.createFourImage(null,
                                loadImage("/img/right-corner.png"),
                                loadImage("/img/right-corner-focused.png"),
                                null).build()).attach();

        // The glass pane is made after the front panel because setShowPanel is handed
        // getFrontPanel(). The open button goes on that panel at (0, 565), and the close trigger
        // goes at (280, 16).
        createGlassPane(loadImage("/img/front-help-foreground.png"))
                .setShowPanel(getFrontPanel(), 0, 565,
                        ImageBuilders.createFourImage(null,
                                loadImage("/img/open-help-button.png"),
                                loadImage("/img/open-help-button-focused.png"),
                                null).build())
                .setHideTrigger(280, 16,
                        ImageBuilders.createFourImage(null,
                                loadImage("/img/close-help-button.png"),
                                loadImage("/img/close-help-button-focused.png"),
                                null).build()).build();
        // Back knobs 6 and 9 differ only in the third setAngleRange argument. The URL button is
        // attached with addHoverTooltip (a static tooltip), unlike the other components.
        createBackPanel(loadImage("/img/back-background.png"), null, loadImage("/img/back-foreground.png"))
                .addComponent(6, 75, 376,
                        ImageBuilders.createRotating(
                                loadImage("/img/back-knob-background.png"),
                                loadImage("/img/back-knob.png"))
                                .setRadius(40)
                                .setAngleRange(-2.356194490192345d, 2.356194490192345d, -1.8118654827157266)
                                .build()).attach().done()
                .addComponent(7, 135, 371,
                        ImageBuilders.createLayered(null)
                                .setInitialFrame(LayeredBuilder.createFrame(1, loadImage("/img/back-switch-off.png")))
                                .addFrame(LayeredBuilder.createFrame(2, loadImage("/img/back-switch-on.png"))).build()).attach().done()
                .addComponent(8, 176, 371,
                        ImageBuilders.createLayered(null)
                                .setInitialFrame(LayeredBuilder.createFrame(1, loadImage("/img/back-switch-off.png")))
                                .addFrame(LayeredBuilder.createFrame(2, loadImage("/img/back-switch-on.png"))).build()).attach().done()
                .addComponent(9, 217, 376,
                        ImageBuilders.createRotating(
                                loadImage("/img/back-knob-background.png"),
                                loadImage("/img/back-knob.png"))
                                .setRadius(40)
                                .setAngleRange(-2.356194490192345d, 2.356194490192345d, -0.9219892093970634)
                                .build()).attach().done()
                .addComponent(10, 55, 92, backUrlButton).setCallback(new WebsiteLinkTask(this)).addHoverTooltip().done()
                .addSwitch(11, 0, 549,
                        ImageBuilders.createFourImage(null,
                                loadImage("/img/left-corner.png"),
                                loadImage("/img/left-corner-focused.png"),
                                null).build()).attach();

        // Each bind(id).connect(name, value, true) ties a component to a parameter name. Rotating
        // knobs 0, 1, 2, 6 and 9 get createEmptyValue. The stepped switches get createIntValue
        // with their frame count: 3 for ids 3 and 4, and 2 for ids 5, 7 and 8. Ids 10 and 11 are
        // left unbound.
        bind(0).connect("level", ParamFactory.createEmptyValue(), true);
        bind(1).connect("tone", ParamFactory.createEmptyValue(), true);
        bind(2).connect("dist", ParamFactory.createEmptyValue(), true);
        bind(3).connect("focus", ParamFactory.createIntValue(3), true);
        bind(4).connect("distype", ParamFactory.createIntValue(3), true);
        // BypassSwitchTask treats value 1 of this parameter as a toggled front panel and any other
        // value as untoggled.
        bind(5).connect("bypass", ParamFactory.createIntValue(2), true);
        bind(6).connect("pregain", ParamFactory.createEmptyValue(), true);
        bind(7).connect("stereo", ParamFactory.createIntValue(2), true);
        bind(8).connect("quality", ParamFactory.createIntValue(2), true);
        bind(9).connect("ptchFrq", ParamFactory.createEmptyValue(), true);

        // Starts the front panel toggled, the same look BypassSwitchTask gives for bypass value 1,
        // so the front is toggled even before that callback first runs.
        getFrontPanel().setToggled(true);
        // Supplies the text for the hover tooltip that component 10 gets from addHoverTooltip;
        // WebsiteLinkTask opens the same address when its callback runs.
        backUrlButton.setToolTipText("Visit http://www.plugin-vendor.example");
        // On days that isHalloween accepts, an extra hint image is layered over the front panel
        // before showFrame, so it is present when the window first appears.
        if (isHalloween()) {
            addBackgroundPanel(loadImage("/img/hint-text-7.png"), getFrontPanel()).showAt(null);
        }
        // Called last, so the window appears only after every panel, binding and the toggle state
        // are set.
        showFrame();
    }

    /**
     * True when the local calendar day is 25 or later in October, or day 1 in November. For
     * example, day 31 of October passes the first test, while day 2 of November fails both. Months
     * are compared with Calendar constants because Calendar numbers months from zero.
     */
    private boolean isHalloween() {
        // A single Calendar instance fixes one moment, so the day and month read below always come
        // from the same instant, even near midnight.
        Calendar c = Calendar.getInstance();
        return ((c.get(Calendar.DAY_OF_MONTH) >= 25 && c.get(Calendar.MONTH) == Calendar.OCTOBER)
                || (c.get(Calendar.DAY_OF_MONTH) == 1 && c.get(Calendar.MONTH) == Calendar.NOVEMBER));
    }
}
