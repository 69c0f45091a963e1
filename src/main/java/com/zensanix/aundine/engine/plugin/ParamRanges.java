/*
 * Builds a ParamRange from three version numbers, as StubProcessor does for its descriptor.
 */
package com.zensanix.aundine.engine.plugin;

import com.zensanix.aundine.callbacks.ParamRange;

public class ParamRanges {

    public static ParamRange createRange(int major, int minor, int bug) {
        return new ParamRange(major, minor, bug);
    }
}
