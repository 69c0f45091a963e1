/*
 * Static shortcuts for the mappings that turn a host value into a module value, and for the
 * curves. createHalfValue is createDoubleValue with 0.5, the threshold FxPlugin uses for its
 * switches. createRangeValue packs min and max into a Pair for createRange, and the other methods
 * construct their type directly from their arguments, or from none.
 */
package com.zensanix.aundine.engine.plugin;

import com.zensanix.aundine.common.callbacks.tuple.Pair;
import com.zensanix.aundine.engine.curves.CurveMapping;
import com.zensanix.aundine.engine.curves.ExponentialCurve;
import com.zensanix.aundine.engine.curves.LogCurve;
import com.zensanix.aundine.engine.curves.ScaledCurve;
import com.zensanix.aundine.engine.curves.SymmetricCurve;
import com.zensanix.aundine.engine.mappings.IdentityMapping;
import com.zensanix.aundine.engine.mappings.LinearMapping;
import com.zensanix.aundine.engine.mappings.SteppedMapping;
import com.zensanix.aundine.engine.mappings.ThresholdMapping;

public class ParamFactory {

    public static IdentityMapping createEmptyValue() {
        return new IdentityMapping();
    }

    public static LinearMapping createRange(Pair parameter) {
        return new LinearMapping(parameter);
    }

    public static ThresholdMapping createDoubleValue(double parameter) {
        return new ThresholdMapping(parameter);
    }

    public static LinearMapping createRangeValue(double min, double max) {
        return createRange(new Pair(min, max));
    }

    public static SteppedMapping createIntValue(int parameter) {
        return new SteppedMapping(parameter);
    }

    public static ThresholdMapping createHalfValue() {
        return createDoubleValue(0.5d);
    }

    public static ScaledCurve createScaledCurve(double scale, double curveSteepness) {
        return new ScaledCurve(scale, curveSteepness);
    }

    public static ExponentialCurve createExponentialCurve() {
        return new ExponentialCurve();
    }

    public static SymmetricCurve createSymmetricCurve() {
        return new SymmetricCurve();
    }

    /**
     * The return type is CurveMapping although a LogCurve is built, so callers only see it as a
     * CurveMapping.
     */
    public static CurveMapping createLogCurve() {
        return new LogCurve();
    }
}
