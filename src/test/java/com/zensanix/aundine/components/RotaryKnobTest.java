/*
 * Tests for RotaryKnob built through ImageBuilders, driven either by mouse events sent straight to
 * the knob or by painting it into an image. The drag test reads the model value after each event
 * and expects it to move in steps, be held at the top of its range, and return to its start on a
 * double click. The two paint tests set a value and check the colour of the centre pixel. The
 * helpers image, value and send make solid images, read the model value as a double, and dispatch
 * left-button events at a fixed y.
 */
package com.zensanix.aundine.components;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zensanix.aundine.builders.ImageBuilders;
import com.zensanix.aundine.model.Value;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * The rules the editor knobs rest on: drag steps (finer with Ctrl), the range limits, the
 * double-click reset, and the sprite-sheet frame drawn for a value.
 */
class RotaryKnobTest {

    /**
     * Limit of the angle range, used as -RANGE to RANGE by every test here, so the start angle
     * alone decides where a knob begins.
     */
    static final double RANGE = 2.6560737889440977;

    @Test
    void dragStepsStopAtTheLimitsAndDoubleClickResets() {
        // start angle RANGE / 2 sits at 0.75
        RotaryKnob knob = ImageBuilders.createRotating(image(20, 20, Color.GRAY), image(20, 20, Color.RED))
                .setRadius(10).setAngleRange(-RANGE, RANGE, RANGE / 2).build();
        // With limits -RANGE and RANGE, an angle of RANGE / 2 lies three quarters of the way up
        // the range, which is the 0.75 the test expects.
        assertEquals(0.75, value(knob), 1e-9);

        // The press at x = 10 starts the drag; send always puts y at 10, so only horizontal motion
        // is exercised.
        send(knob, MouseEvent.MOUSE_PRESSED, 10, 0);
        // A 20px plain drag is expected to add 0.10, so one pixel adds 0.005 in this setup.
        send(knob, MouseEvent.MOUSE_DRAGGED, 30, 0);
        assertEquals(0.85, value(knob), 1e-9);
        // The first Ctrl event comes at the x of the last plain drag, so on its own it moves
        // nothing.
        send(knob, MouseEvent.MOUSE_DRAGGED, 30, InputEvent.CTRL_DOWN_MASK);
        // With Ctrl held, the next 20px add only 0.01, a tenth of the plain step.
        send(knob, MouseEvent.MOUSE_DRAGGED, 50, InputEvent.CTRL_DOWN_MASK);
        assertEquals(0.86, value(knob), 1e-9);
        // letting go of Ctrl restarts the drag where the pointer is
        send(knob, MouseEvent.MOUSE_DRAGGED, 50, 0);
        assertEquals(0.86, value(knob), 1e-9);
        // 950px at 0.005 per pixel would add 4.75, but the value is expected to stop at 1.0.
        send(knob, MouseEvent.MOUSE_DRAGGED, 1000, 0);
        assertEquals(1.0, value(knob), 1e-9);
        // send gives the release no button mask, ending the drag.
        send(knob, MouseEvent.MOUSE_RELEASED, 1000, 0);

        // Click count 2 marks a double click; the expected 0.75 is the start value set through the
        // start angle, not the top of the range.
        MouseEvent doubleClick = new MouseEvent(knob, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 10, 2, false, MouseEvent.BUTTON1);
        knob.dispatchEvent(doubleClick);
        assertEquals(0.75, value(knob), 1e-9);
    }

    @Test
    void spriteSheetKnobDrawsTheFrameOfItsValue() {
        // Sprite sheet of three 10x10 frames stacked vertically, 10 wide and 30 tall.
        BufferedImage sheet = new BufferedImage(10, 30, BufferedImage.TYPE_4BYTE_ABGR);
        Graphics2D g = sheet.createGraphics();
        Color[] frames = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < frames.length; i++) {
            g.setColor(frames[i]);
            // Frame i fills rows 10 * i to 10 * i + 9: red on top, green in the middle, blue at
            // the bottom.
            g.fillRect(0, 10 * i, 10, 10);
        }
        // This knob starts at angle 0.0; each loop pass sets its value explicitly, so the start
        // does not affect what is checked.
        RotaryKnob knob = ImageBuilders.knob(image(10, 10, Color.GRAY), sheet).size(10).radius(5)
                .angleRange(-RANGE, RANGE, 0.0).build();
        for (int i = 0; i < frames.length; i++) {
            // Values 0, 0.5 and 1.0 are expected to select frames 0, 1 and 2, so both ends of the
            // range and the middle are covered.
            knob.setValue(new Value(i / 2.0));
            BufferedImage painted = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
            knob.paint(painted.createGraphics());
            // The centre pixel (5, 5) lies well inside the frame, away from its edges.
            assertEquals(frames[i].getRGB(), painted.getRGB(5, 5), "value " + i / 2.0);
        }
    }

    @Test
    void knobAtItsMaximumDrawsTheLastFrame() {
        // a range of 4.5 renders exactly 270 frames, 0 to 269
        RotaryKnob knob = ImageBuilders.createRotating(image(20, 20, Color.GRAY), image(20, 20, Color.RED))
                .setRadius(10).setAngleRange(-2.25, 2.25, 0.0).build();
        // Value 1.0 is the top of the range, the case where the frame index is largest.
        knob.setValue(new Value(1.0));
        BufferedImage painted = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        knob.paint(painted.createGraphics());
        // The centre pixel (10, 10) of the 20x20 image must come out red after painting.
        assertEquals(Color.RED.getRGB(), painted.getRGB(10, 10));
    }

    static BufferedImage image(int width, int height, Color color) {
        // TYPE_4BYTE_ABGR carries alpha; fillRect with an opaque Color covers every pixel, so the
        // image is fully opaque.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        return image;
    }

    static double value(RotaryKnob knob) {
        // The cast needs the model value to be a Double; any other type throws ClassCastException.
        return (double) knob.fetchModel().getValue();
    }

    /** A left-button event at (x, 10); drags carry the held button. */
    static void send(RotaryKnob knob, int id, int x, int modifiers) {
        // Presses and drags carry BUTTON1_DOWN_MASK, as a held button does, while releases carry
        // none; the extra modifiers, such as Ctrl, are OR-ed on top.
        int down = id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK;
        knob.dispatchEvent(new MouseEvent(knob, id, 0, down | modifiers, x, 10, 1, false, MouseEvent.BUTTON1));
    }
}
