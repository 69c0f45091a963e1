package com.zensanix.aundine.math;

import com.zensanix.aundine.common.callbacks.tuple.Pair;

public final class MathUtils {
    /**
     * Wraps the angle at {@code [-pi, pi]} range.
     * @param angle source value in radians for wrap
     * @return result of wrapping.
     */
    public static double wrapAngle(double angle){
        return wrapAngleAround(angle, 0);
    }

    /**
     * Wraps the angle at {@code [-pi, pi]} range around given value.
     * @param angle source value in radians for wrap
     * @return result of wrapping.
     */
    public static double wrapAngleAround(double angle, double centerPoint){
        // Shifting by pi minus the center and flooring counts whole turns, so the result lies in
        // [centerPoint - pi, centerPoint + pi). Example: angle 4, center 0 gives floor(7.14 /
        // 6.28) = 1, so 4 - 6.28 = -2.28.
        double normalizedAngle = angle + Math.PI - centerPoint;
        double revolutions = Math.floor(normalizedAngle / (2 * Math.PI));
        angle -= 2 * Math.PI * revolutions;
        return angle;
    }

    /**
     * Limits to [0, 1]; NaN fails both comparisons and is returned unchanged.
     */
    public static double clampUnit(double value){
        if(value > 1) return 1;
        else if(value < 0) return 0;
        else return value;
    }

    /**
     * Returns closes inside given {@link Pair} value to that one provided {@link Pair} may be both
     * ascending or descending.
     * @return closes inside given {@link Pair} value
     */
    public static double clampToBounds(double value, Pair range){
      return clampToBounds(value, range, 0);
    }

    /**
     * <p>Returns closes inside given {@link Pair} value to that one provided {@link Pair} may be both
     * ascending or descending.</p>
     * <p>{@code safePart} allows to keep some margin to avoid potentially
     * dangerous boundaries.</p>
     * @return closes inside given {@link Pair} value
     */
    public static double clampToBounds(double value, Pair range, double safePart){
        // Direction comes from comparing start with end; equal ends take the descending branch.
        // Values within safePart of an end snap to it, e.g. [0, 10] with safePart 1 maps 0.5 to 0
        // and 9.5 to 10.
        if((Double) range.getStart() < (Double) range.getEnd()){
            //ascending-ordered
            if(value < (Double) range.getStart() + safePart) return (Double) range.getStart();
            else if(value > (Double) range.getEnd() - safePart) return (Double) range.getEnd();
        }
        else {
            //descending-ordered
            if(value > (Double) range.getStart() - safePart) return (Double) range.getStart();
            else if(value < (Double) range.getEnd() + safePart) return (Double) range.getEnd();
        }
        //inside the range
        return value;
    }

    /**
     * Returns clamped value inside range (-range; range)
     */
    public static double clampSymmetric(double value, double range){
        if(value > range) return range;
        else if(value < -range) return -range;
        else return value;
    }

    /**
     * 20 dB gives 10, and -6 dB gives about 0.501.
     */
    public static double dbToAmplitude(double db){
        return Math.pow(10d, db/20);
    }

    public static double amplitudeToDb(double amplitude){
        // An amplitude of 0 gives negative infinity, and a negative amplitude gives NaN.
        return 20 * Math.log10(amplitude);
    }

    /**
     * Returns the value at {@code x} of the line through the points (x1, y1) and (x2, y2).
     */
    public static double intersectLine(double x, double x1, double x2, double y1, double y2){
        // Equal x1 and x2 divide by zero and give infinity or NaN.
        return (-(x1 * y2 - x2 * y1) - (y1 - y2) * x) / (x2 - x1);
    }

    public static boolean isWithin(double x, double x0, double dx){
        // Both ends of the window are inclusive.
        return x <= x0 + dx && x >= x0 - dx;
    }

    /**
     * Returns floor(log2(x)) of given value.
     */
    public static int floorLog2(int x){
        // 1 gives 0, 8 gives 3 and 9 gives 3; 0 gives -1, and negative input gives 31.
        return 31 - Integer.numberOfLeadingZeros(x);
    }
}
