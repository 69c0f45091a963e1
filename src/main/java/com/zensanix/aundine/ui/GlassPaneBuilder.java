/*
 * Builds the blurred overlay that becomes the frame's glass pane. setShowPanel chooses a panel and
 * a button on it that opens the overlay. setHideTrigger places a button on the overlay that closes
 * it. build wires both buttons, sizes the overlay like the content pane and installs it on the
 * frame.
 */
package com.zensanix.aundine.ui;

import com.zensanix.aundine.builders.GraphicsUtils;
import com.zensanix.aundine.components.BlurOverlayPanel;
import com.zensanix.aundine.components.LayeredPanel;
import com.zensanix.aundine.components.PressableButton;
import com.zensanix.aundine.render.ComponentImages;

import java.awt.Point;
import java.awt.image.BufferedImage;

public class GlassPaneBuilder {
	final FrameBase owner;
	
	private final BufferedImage image;
	private PressableButton showTrigger;
	private Point showPosition;
	private LayeredPanel panel;
	private PressableButton hideTrigger;
	private Point hidePosition;
	
	public GlassPaneBuilder(FrameBase owner, BufferedImage image) {
		this.owner = owner;
		this.image = image;
	}
	
	/**
	 * Must be called before build whenever a show trigger is wanted, since the trigger is placed
	 * on this panel.
	 */
	public GlassPaneBuilder setShowPanel(LayeredPanel panel, int x, int y, PressableButton trigger) {
		this.panel = panel;
		this.showPosition = GraphicsUtils.createPoint(x, y);
		this.showTrigger = trigger;
		return this;
	}
	
	public GlassPaneBuilder setHideTrigger(int x, int y, PressableButton trigger) {
		this.hidePosition = GraphicsUtils.createPoint(x, y);
		this.hideTrigger = trigger;
		return this;
	}
	
	public BlurOverlayPanel build() {
		// The hide trigger goes into the images and the overlay even when it is null.
		BlurOverlayPanel glassPane = new BlurOverlayPanel(new ComponentImages(image, hideTrigger), panel);
		
		if (showTrigger != null) {
			panel.addComponent(showTrigger, showPosition);
			showTrigger.addListener(new ShowGlassPaneAction(this, glassPane));
		}
		
		if (hideTrigger != null) {
			glassPane.addAt(hideTrigger, hidePosition);
			hideTrigger.addListener(new HideGlassPaneAction(this, glassPane));
		}
		
		// Uses owner.size, so a panel must have been registered before build runs.
		owner.layoutContainer(glassPane);
		owner.frame.setGlassPane(glassPane);
		// Non-opaque, so the window beneath shows wherever the overlay does not paint.
		glassPane.setOpaque(false);
		return glassPane;
	}
}
