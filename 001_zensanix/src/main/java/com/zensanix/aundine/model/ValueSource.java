package com.zensanix.aundine.model;

import com.zensanix.aundine.handling.Valued;

/**
 * Adds nothing beyond Valued; it only marks value sources.
 */
public interface ValueSource extends Valued {
}
