/*
 * Two-way contract between a double and a stored Value: writeValue converts and stores, and
 * readValue converts back.
 */
package com.zensanix.aundine.engine.mappings;

import com.zensanix.aundine.model.Value;

public interface ValueMapping {

    void writeValue(double from, Value to);

    double readValue(Value from);

}
