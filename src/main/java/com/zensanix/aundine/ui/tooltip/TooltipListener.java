/*
 * Mouse listener type that tooltip handlers implement; it adds no methods.
 */
package com.zensanix.aundine.ui.tooltip;

import java.awt.event.MouseListener;

public interface TooltipListener extends MouseListener {
}
