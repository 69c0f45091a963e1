package com.zensanix.aundine.units.types;

import com.zensanix.aundine.api.model.value.Cell;

/**
 * Declares no members of its own. All behavior comes from Cell.
 */
public class TextValue extends Cell {
}
