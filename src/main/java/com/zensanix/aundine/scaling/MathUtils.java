package com.zensanix.aundine.scaling;

import com.zensanix.aundine.common.callbacks.tuple.Pair;

public class MathUtils {

    /**
     * Wraps the specified value into [-Pi, Pi] range.
     *
     * @param value original value.
     * @return wrapped value.
     */
    public static double wrapAngle(double value) {
        return wrapAngle(value, 0);
    }

    /**
     * Wraps the specified value into [t-Pi, t+Pi] range.
     *
     * @param t     center of target range.
     * @param value original value.
     * @return wrapped value.
     */
    public static double wrapAngle(double value, double t) {
        // 6.283185307179586 is 2π, and the result lies in [t-π, t+π). For example, value 4 with t
        // 0 gives floor(7.14/6.28) = 1, so the result is 4-2π ≈ -2.28.
        return value - 6.283185307179586 * Math.floor((value + Math.PI - t) / 6.283185307179586);
    }

    /**
     * Limit specified value into [0, 1] range.
     *
     * @param value original value.
     * @return limited value.
     */
    public static double clamp01(double value) {
        if (value > 1) {
            return 1;
        } else if (value < 0) {
            return 0;
        } else {
            return value;
        }
    }

    /**
     * Limit specified value to {@link Pair range}.
     *
     * @param value original value.
     * @param range limit range.
     * @return limited value.
     */
    public static double clampToRange(double value, Pair range) {
        return clampToRange(value, range, 0);
    }

    /**
     * Limit specified value to {@link Pair range} with the given epsilon.
     *
     * @param value   original value.
     * @param range   limit range.
     * @param epsilon margin inside the range bounds.
     * @return limited value.
     */
    public static double clampToRange(double value, Pair range, double epsilon) {
        // Handles reversed ranges too: when first exceeds second, the bounds swap roles. Values
        // within epsilon of a bound snap to that bound. For example, range (0, 10) with epsilon
        // 0.5 turns 9.7 into 10. Both pair elements must be Double.
        if (((Double) range.getFirst()).doubleValue() < ((Double) range.getSecond()).doubleValue()) {
            if (value < ((Double) range.getFirst()).doubleValue() + epsilon) {
                return ((Double) range.getFirst()).doubleValue();
            } else if (value > ((Double) range.getSecond()).doubleValue() - epsilon) {
                return ((Double) range.getSecond()).doubleValue();
            }
        } else {
            if (value > ((Double) range.getFirst()).doubleValue() - epsilon) {
                return ((Double) range.getFirst()).doubleValue();
            } else if (value < ((Double) range.getSecond()).doubleValue() + epsilon) {
                return ((Double) range.getSecond()).doubleValue();
            }
        }

        return value;
    }

    /**
     * Limit specified value into [-limit, limit] range.
     *
     * @param value original value.
     * @param limit symmetric range value.
     * @return limited value.
     */
    public static double clampSymmetric(double value, double limit) {
        if (value > limit) {
            return limit;
        } else if (value < -limit) return -limit;
        else {
            return value;
        }
    }

    /**
     * Convert amplitude value in decibels to the linear value.
     *
     * @param db amplitude value in db.
     * @return linear value.
     */
    public static double dbToLinear(double db) {
        // Uses the amplitude scale (20, not 10): 20 dB gives 10, and -6 dB gives about 0.5.
        return Math.pow(10, db / 20);
    }

    /**
     * Convert linear value to the decibel value.
     *
     * @param normalValue linear value.
     * @return value in db.
     */
    public static double linearToDb(double normalValue) {
        // Zero gives negative infinity, and negative input gives NaN.
        return 20.0 * Math.log10(normalValue);
    }
}
