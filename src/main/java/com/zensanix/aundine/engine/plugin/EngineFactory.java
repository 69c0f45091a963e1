/*
 * Creates the mapping and curve objects that plug-in parameter definitions attach to parameters.
 * The class has no fields and no shared state, so calls can come in any order. The base methods
 * each construct one object from their arguments, and linear(double, double) and midThreshold
 * route through other base methods. The alias group below only forwards to a base method with its
 * arguments unchanged, so a change to a base method changes every alias that uses it.
 */
package com.zensanix.aundine.engine.plugin;

import com.zensanix.aundine.common.callbacks.tuple.Pair;
import com.zensanix.aundine.engine.curves.LogCurve;
import com.zensanix.aundine.engine.parameter.mapping.BinMapping;
import com.zensanix.aundine.engine.parameter.mapping.IdentityMapping;
import com.zensanix.aundine.engine.parameter.mapping.LinearMapping;
import com.zensanix.aundine.engine.parameter.mapping.Mapping;
import com.zensanix.aundine.engine.parameter.mapping.ReciprocalMapping;
import com.zensanix.aundine.engine.parameter.mapping.ThresholdMapping;
import com.zensanix.aundine.engine.parameter.mapping.warp.LogWarpMapping;
import com.zensanix.aundine.engine.plugin.control.parameter.mapping.warp.PowerWarp;
import com.zensanix.aundine.engine.parameter.mapping.warp.RangedWarpMapping;

/**
 * Static shortcuts for parameter mappings. Every call builds a new instance.
 */
public class EngineFactory {
    public static IdentityMapping identity (){
        return new IdentityMapping();
    }

    public static LinearMapping linear(double min, double max){
        // Packs min then max into a Pair in that order and defers to the Pair overload, so both
        // overloads end in the same LinearMapping constructor.
        return linear(new Pair(min,max));
    }

    public static LinearMapping linear(Pair bounds){
        return new LinearMapping(bounds);
    }

    public static BinMapping bins(int numberOfSteps){
        return new BinMapping(numberOfSteps);
    }

    public static ThresholdMapping threshold(double threshold){
        return new ThresholdMapping(threshold);
    }

    /**
     * Threshold at the midpoint 0.5. The bypass and stereo switches of ParameterizedPlugin build
     * their boolean mappings from this.
     */
    public static ThresholdMapping midThreshold (){
        return threshold(0.5);
    }

    public static LogWarpMapping logWarp(){
        return new LogWarpMapping();
    }

    public static PowerWarp power(double exponent){
        return new PowerWarp(exponent);
    }

    public static RangedWarpMapping curve(double min, double max, double minCurve){
        return new RangedWarpMapping(min, max, minCurve);
    }

    /**
     * Wraps another mapping instead of taking a range.
     */
    public static ReciprocalMapping reciprocal(Mapping other){
        return new ReciprocalMapping(other);
    }

    /*
     * The names the plug-in definitions and editors use for these mappings.
     */

    public static BinMapping choice(int numberOfSteps){
        // choice and stepped both forward numberOfSteps to bins unchanged, so for equal input they
        // build the same kind of BinMapping.
        return bins(numberOfSteps);
    }

    public static BinMapping stepped(int numberOfSteps){
        return bins(numberOfSteps);
    }

    public static IdentityMapping continuous(){
        return identity();
    }

    public static LinearMapping range(double min, double max){
        return linear(min, max);
    }

    public static RangedWarpMapping rangeWithCurve(double min, double max, double minCurve){
        // rangeWithCurve and rangeWithStep pass the same three arguments to curve, so for equal
        // inputs they build the same kind of RangedWarpMapping.
        return curve(min, max, minCurve);
    }

    public static RangedWarpMapping rangeWithStep(double min, double max, double minCurve){
        return curve(min, max, minCurve);
    }

    public static ReciprocalMapping mappedRange(Mapping other){
        // Forwards the wrapped mapping to reciprocal unchanged.
        return reciprocal(other);
    }

    /**
     * 0 maps to 0, 0.5 to 1 and 1 to max.
     */
    public static LogCurve symmetricRange(double max){
        return new LogCurve(max);
    }
}
