/*
 * Fluent builder that PanelBuilder.addComponent returns for one placed component. It adds
 * listeners, press or hover tooltip labels and a hint image popup to that component, then hands
 * control back to the PanelBuilder. attach, add, setHint, setCallback, onAction, done and next
 * only forward to the other methods.
 */
package com.zensanix.aundine.ui;

import com.zensanix.aundine.callbacks.Callback;
import com.zensanix.aundine.components.BaseComponent;
import com.zensanix.aundine.components.LayeredPanel;
import com.zensanix.aundine.ui.tooltip.TooltipLabel;

import java.awt.image.BufferedImage;

public class ComponentBuilder {
	final FrameBase owner;
	private final PanelBuilder builder;
	private final BaseComponent component;
	private final LayeredPanel panel;

	public ComponentBuilder(
		FrameBase owner, 
		PanelBuilder builder, 
		LayeredPanel panel, 
		BaseComponent component
	) {
		this.owner = owner;
		this.builder = builder;
		this.panel = panel;
		this.component = component;
	}
	
	public ComponentBuilder withListener(Callback callback) {
		component.addListener(callback);
		return this;
	}
	
	/**
	 * Each call adds a new label to the panel, colored with the owner's tooltipColors, which stay
	 * null until configureTooltips has run.
	 */
	private TooltipLabel createButton() {
		TooltipLabel button = new TooltipLabel(owner.tooltipColors);
		panel.add(button, 2000);
		return button;
	}
	
	public ComponentBuilder addPressTooltip() {
		component.attachTooltip(createButton());
		return this;
	}

	public ComponentBuilder addHoverTooltip() {
		component.attachCustomTooltip(createButton());
		return this;
	}
	
	public ComponentBuilder withImage(BufferedImage image) {
		// Needs the owner's setBackgroundImage to have run first, because addBackgroundPanel reads
		// that image and its position.
		component.setMouseHandler(owner.addBackgroundPanel(image, panel));
		return this;
	}
	
	/**
	 * Value tooltip, shown while the left button is held.
	 */
	public ComponentBuilder attach() {
		return addPressTooltip();
	}

	/**
	 * Right-click hint image.
	 */
	public ComponentBuilder setHint(BufferedImage image) {
		return withImage(image);
	}

	public ComponentBuilder setCallback(Callback callback) {
		return withListener(callback);
	}

	public PanelBuilder done() {
		return getBuilder();
	}

	/**
	 * Aliases: add = attach, onAction = setCallback, next = done.
	 */
	public ComponentBuilder add() {
		return addPressTooltip();
	}

	public ComponentBuilder onAction(Callback callback) {
		return withListener(callback);
	}

	public PanelBuilder next() {
		return getBuilder();
	}

	public PanelBuilder getBuilder() {
        return builder;
	}
}
