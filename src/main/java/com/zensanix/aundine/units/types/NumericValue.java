package com.zensanix.aundine.units.types;

import com.zensanix.aundine.model.Value;

/**
 * Declares no members of its own. All behavior comes from Value.
 */
public class NumericValue extends Value {
}
