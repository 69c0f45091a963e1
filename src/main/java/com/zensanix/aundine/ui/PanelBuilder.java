/*
 * Builds one side of the window, front or back, as a LayeredPanel made from three images.
 * addComponent places a component at an absolute point and records its id with the owner.
 * addSwitch does the same and makes the button flip to the other side. register then publishes the
 * panel to the owner and sets the window size if it is still unset.
 */
package com.zensanix.aundine.ui;

import com.zensanix.aundine.callbacks.Callback;
import com.zensanix.aundine.builders.GraphicsUtils;
import com.zensanix.aundine.components.BaseComponent;
import com.zensanix.aundine.components.LayeredPanel;
import com.zensanix.aundine.components.PressableButton;
import com.zensanix.aundine.render.SizedImages;

import java.awt.image.BufferedImage;

public class PanelBuilder {
	final FrameBase owner;
	
	private final SizedImages images;
	private final LayeredPanel panel;
	private final PanelSide side;

    protected PanelBuilder(
			FrameBase owner,
			PanelSide side,
			BufferedImage background,
			BufferedImage toggledBackground, 
			BufferedImage foreground
		) { 
		this.owner = owner;
		this.side = side;
		images = new SizedImages(background, toggledBackground, foreground);
		panel = new LayeredPanel(images);
	}
	
	public ComponentBuilder addComponent(int id, int x, int y, BaseComponent component) {
		// The id goes into the owner's map before placement, so ParameterBinder can find the
		// component by id later.
		owner.components.put(id, component);
		panel.addComponent(component, GraphicsUtils.createPoint(x, y));
		return new ComponentBuilder(owner, this, panel, component);
	}
	
	public PanelBuilder addSwitch(int id, int x, int y, PressableButton button) {
		addComponent(id, x, y, button);
		
		// A switch on the front panel shows the back, and one on the back panel shows the front.
		Callback action = PanelSide.FRONT.equals(side)
			? new SwitchToBackAction(this) : new SwitchToFrontAction(this);
			
		// Both panels must be registered before the button is pressed, because the action uses
		// both of them.
		button.addListener(action);
		return this;
	}

	public void register() {
		if (PanelSide.FRONT.equals(side)) {
			owner.frontPanel = panel;
		} else {
			owner.backPanel = panel;
		}
		
		// Only the first registered side sets the window size, so the other side's images do not
		// resize it.
		if (owner.size == null) {
			owner.size = images.getSize();
		}
	}

	public void attach() {
		register();
	}

	/**
	 * Aliases: place = addComponent, and for a button addSwitch (the corner buttons flip
	 * the panels); add = attach.
	 */
	public ComponentBuilder place(int id, int x, int y, BaseComponent component) {
		return addComponent(id, x, y, component);
	}

	/**
	 * Which place overload runs depends on the declared type of the argument, so a button declared
	 * as BaseComponent gets no switch action.
	 */
	public PanelBuilder place(int id, int x, int y, PressableButton button) {
		return addSwitch(id, x, y, button);
	}

	public void add() {
		register();
	}
}
