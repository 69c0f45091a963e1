/*
 * Subtype of ParameterListener, with no methods of its own, used as the listener type of
 * ParameterBus.
 */
package com.zensanix.aundine.engine.host;

public interface ParameterChangeListener extends ParameterListener {
}
