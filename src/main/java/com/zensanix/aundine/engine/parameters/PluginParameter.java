/*
 * Named plugin parameter with a short name, a unit, an optional value formatter and its own
 * MotionSettings. formatValue builds "name: rendered unit" text, and rendering uses the renderer
 * given to setRenderer, or a shared DecimalFormatter while none is set.
 */
package com.zensanix.aundine.engine.parameters;

import com.zensanix.aundine.callbacks.AbstractNamedItem;
import com.zensanix.aundine.engine.valuedisplay.DecimalFormatter;
import com.zensanix.aundine.engine.valuedisplay.ValueFormatter;

public class PluginParameter extends AbstractNamedItem {

    private String shortName;
    private String unit;
    private ValueFormatter renderer;
    /**
     * Created per parameter and handed this, so the settings and the parameter reference each
     * other.
     */
    private final MotionSettings motion = new MotionSettings(this);
    /**
     * Static, so one instance serves every parameter that has no renderer of its own.
     */
    private static final DecimalFormatter defaultRenderer = new DecimalFormatter();

    public PluginParameter(int id, String shortName, String niceName, String unit) {
        super(id, niceName);
        this.shortName = shortName;
        this.unit = unit;
    }

    public String getShortName() {
        return shortName;
    }

    public String getUnit() {
        return unit;
    }

    public MotionSettings getMotion() {
        return motion;
    }

    public String formatValue(double value) {
        // Example: name Gain, unit dB and a renderer that gives "3.0" produce "Gain: 3.0 dB"; a
        // null unit prints as "null".
        return getName() + ": " + renderValue(value) + " " + unit;
    }

    public String renderValue(double value) {
        // Passing null to setRenderer falls back to the shared default.
        if (renderer != null) {
            return renderer.format(value);
        }
        return defaultRenderer.format(value);
    }

    public void setRenderer(ValueFormatter renderer) {
        this.renderer = renderer;
    }

    @Override
    public String toString() {
        return "PluginParameter{" +
                "number='"
                + getCode()
                + "'" +
                "name='"
                + getName()
                + "'" +
                "label='"
                + unit
                + '\'' +
                ", renderer="
                + renderer
                + ", motionSettings="
                + motion
                + '}';
    }
}
