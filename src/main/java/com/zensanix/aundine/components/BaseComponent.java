/*
 * Swing base for image-skinned controls: each instance wraps an ImageHolder whose size becomes its
 * preferred and minimum size, and paint draws the holder's image, then the subclass's paintContent
 * output, then the holder's overlay image. Subclasses report changes in two ways: notifyCallback
 * hands the component to a single PluginGui for refreshing, and notifyListeners runs every
 * registered Callback. Tooltips and right-click popups work by adding mouse listeners, and once a
 * TooltipLabel is attached it takes over setToolTipText.
 */
package com.zensanix.aundine.components;

import com.zensanix.aundine.callbacks.Callback;
import com.zensanix.aundine.engine.parameters.PluginParameter;
import com.zensanix.aundine.handling.EventSource;
import com.zensanix.aundine.render.ImageHolder;
import com.zensanix.aundine.ui.PluginGui;
import com.zensanix.aundine.ui.tooltip.CustomTooltipMouseHandler;
import com.zensanix.aundine.ui.tooltip.TooltipLabel;
import com.zensanix.aundine.ui.tooltip.TooltipListener;
import com.zensanix.aundine.ui.tooltip.TooltipMouseHandler;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;

/**
 * Base class for all kind of visualized components of UI
 */
public abstract class BaseComponent extends JComponent implements EventSource {

    /**
     * Raw collection of Callback objects that notifyListeners runs in insertion order; a listener
     * added twice stays in twice and runs once per registration.
     */
    protected Collection listeners = new ArrayList();
    protected PluginGui callback;
    protected PluginParameter parameter;
    private final ImageHolder model;
    protected boolean interactive = false;
    private TooltipLabel tooltip;
    private PopupWidget mouseHandler;

    public BaseComponent(ImageHolder model) {
        this.model = model;
        // Every skinned component shows a hand cursor unless a subclass changes it.
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    public Dimension getPreferredSize() {
        return getModel().getSize();
    }

    @Override
    public Dimension getMinimumSize() {
        return getModel().getSize();
    }

    @Override
    public final void paint(Graphics g) {
        if (getModel().getImage() != null) {
            g.drawImage(getModel().getImage(), 0, 0, null);
        }
        paintContent(g);
        if (getModel().getOverlayImage() != null) {
            g.drawImage(getModel().getOverlayImage(), 0, 0, null);
        }
    }

    protected abstract void paintContent(Graphics g);

    public void setCallback(PluginGui callback) {
        this.callback = callback;
    }

    /**
     * Does nothing until setCallback has supplied a PluginGui.
     */
    protected void notifyCallback() {
        if (this.callback != null) {
            callback.refreshComponent(this);
        }
    }

    @Override
    public void addListener(Callback listener) {
        listeners.add(listener);
    }

    public void notifyListeners() {
        // Runs the listeners synchronously on the calling thread, in the order they were added.
        for (Callback listener : (Collection<Callback>) getListeners()) {
            listener.execute();
        }
    }

    @Override
    public Collection getListeners() {
        return listeners;
    }

    protected ImageHolder getModel() {
        return model;
    }

    public void setParameter(PluginParameter parameter) {
        this.parameter = parameter;
    }

    public void attachTooltip(TooltipLabel tooltip, TooltipListener handler) {
        // Marks the component interactive and keeps the label so that setToolTipText writes to it;
        // each call adds another mouse listener without removing earlier ones.
        this.interactive = true;
        this.tooltip = tooltip;
        addMouseListener(handler);
        tooltip.setAnchor(this);
    }

    public void attachTooltip(TooltipLabel tooltip) {
        attachTooltip(tooltip, new TooltipMouseHandler(tooltip));
    }

    public void attachCustomTooltip(TooltipLabel tooltip) {
        attachTooltip(tooltip, new CustomTooltipMouseHandler(tooltip));
    }

    public boolean isInteractive() {
        return interactive;
    }

    @Override
    public void setToolTipText(String text) {
        // Once a TooltipLabel is attached, text goes to that label and Swing's built-in tooltip is
        // left untouched.
        if (tooltip != null) {
            tooltip.setText(text);
        } else {
            super.setToolTipText(text);
        }
    }

    public void setMouseHandler(PopupWidget mouseHandler) {
        this.mouseHandler = mouseHandler;
        // Each call registers a new RightClickListener, and earlier ones stay attached.
        addMouseListener(new RightClickListener(mouseHandler));
    }
}
