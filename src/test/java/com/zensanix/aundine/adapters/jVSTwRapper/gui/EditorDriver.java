package com.zensanix.aundine.adapters.jVSTwRapper.gui;

import com.zensanix.aundine.components.LayeredPanel;
import com.zensanix.aundine.components.RotaryKnob;
import com.zensanix.aundine.components.ValueComponent;
import com.zensanix.aundine.ui.BasePluginPanel;
import com.zensanix.aundine.ui.tooltip.TooltipLabel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

/**
 * Drives an editor window as a user does: mouse events go to the window at positions of its
 * content, and the window system's dispatcher hands them to the control under the pointer (or to
 * the help overlay when it is up).
 */
public final class EditorDriver {

    public final PluginGUI2VSTGUIAdapter editor;

    private EditorDriver(PluginGUI2VSTGUIAdapter editor) {
        this.editor = editor;
    }

    /** Creates the editor on the event thread, as a host does. */
    public static EditorDriver open(Supplier<PluginGUI2VSTGUIAdapter> host) throws Exception {
        PluginGUI2VSTGUIAdapter[] editor = new PluginGUI2VSTGUIAdapter[1];
        SwingUtilities.invokeAndWait(() -> editor[0] = host.get());
        EditorDriver driver = new EditorDriver(editor[0]);
        driver.mouse(MouseEvent.MOUSE_ENTERED, 1, 1, 0);
        return driver;
    }

    public BasePluginPanel panel() {
        return (BasePluginPanel) editor.pluginGui;
    }

    public Container back() {
        return (Container) editor.getContentPane().getComponent(1);
    }

    /** Sends a mouse event at (x, y) of the editor's content, then runs what the handlers posted. */
    public void mouse(int id, int x, int y, int button) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Point p = SwingUtilities.convertPoint(editor.getContentPane(), x, y, editor);
            int down = id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED
                    ? (button == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK) : 0;
            editor.dispatchEvent(new MouseEvent(editor, id, System.currentTimeMillis(), down, p.x, p.y, 1,
                    false, button));
        });
        SwingUtilities.invokeAndWait(() -> { });
    }

    public void click(int x, int y) throws Exception {
        mouse(MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON1);
        mouse(MouseEvent.MOUSE_RELEASED, x, y, MouseEvent.BUTTON1);
    }

    public void drag(int x, int y, int dx) throws Exception {
        mouse(MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON1);
        mouse(MouseEvent.MOUSE_DRAGGED, x + dx, y, MouseEvent.BUTTON1);
        mouse(MouseEvent.MOUSE_RELEASED, x + dx, y, MouseEvent.BUTTON1);
    }

    /** The model value of the control with this id. */
    /**
     * Drags the knob or clicks the switch with this id at (x, y) and returns the parameter indexes
     * the plug-in reported to the host meanwhile.
     */
    public Set<Integer> operate(int id, int x, int y, Map<Integer, Float> automated) throws Exception {
        automated.clear();
        if (panel().components.get(id) instanceof RotaryKnob) {
            drag(x, y, 20);
        } else {
            click(x, y);
        }
        return new HashSet<>(automated.keySet());
    }

    public Object value(int id) throws Exception {
        Object[] value = new Object[1];
        SwingUtilities.invokeAndWait(() -> value[0] = ((ValueComponent) panel().components.get(id)).fetchModel().getValue());
        return value[0];
    }

    /** How many components of this type are visible in the container. */
    public static int shown(Container container, Class type) {
        int count = 0;
        for (Component c : container.getComponents()) {
            if (c.isVisible()) {
                count += (type.isInstance(c) ? 1 : 0) + (c instanceof Container ? shown((Container) c, type) : 0);
            }
        }
        return count;
    }

    /** Texts of the visible tooltip labels in the container. */
    public static List<String> tooltips(Container container) {
        List<String> texts = new ArrayList<>();
        for (Component c : container.getComponents()) {
            if (c instanceof TooltipLabel && c.isVisible()) {
                texts.add(((TooltipLabel) c).getText());
            } else if (c instanceof Container) {
                texts.addAll(tooltips((Container) c));
            }
        }
        return texts;
    }

    /** Waits until the tooltips of earlier presses have hidden themselves. */
    public static void awaitNoTooltip(Container container) throws InterruptedException {
        long end = System.currentTimeMillis() + 2000;
        while (!tooltips(container).isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    /**
     * True when the front panel paints this background image and not the other, compared where the
     * two images differ and no control lies.
     */
    public boolean frontShows(String image, String other) throws Exception {
        BufferedImage a = panel().loadImage(image);
        BufferedImage b = panel().loadImage(other);
        LayeredPanel front = panel().getFrontPanel();
        BufferedImage painted = new BufferedImage(front.getWidth(), front.getHeight(), BufferedImage.TYPE_INT_ARGB);
        SwingUtilities.invokeAndWait(() -> front.paint(painted.createGraphics()));
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                if (a.getRGB(x, y) != b.getRGB(x, y)
                        && SwingUtilities.getDeepestComponentAt(front, x, y) instanceof JLayeredPane) {
                    return painted.getRGB(x, y) == a.getRGB(x, y);
                }
            }
        }
        throw new AssertionError("the backgrounds do not differ");
    }
}
