/*
 * Tells a PanelBuilder whether it builds the frame's front or back panel.
 */
package com.zensanix.aundine.ui;

enum PanelSide {
	BACK,
	FRONT
}
