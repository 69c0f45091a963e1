package com.zensanix.aundine.view;

import com.zensanix.aundine.handling.EventSource;
import com.zensanix.aundine.callbacks.Callback;
import com.zensanix.aundine.engine.parameters.PluginParameter;
import com.zensanix.aundine.view.model.LayeredImage;
import com.zensanix.aundine.ui.tooltip.TooltipMouseHandler;
import com.zensanix.aundine.ui.tooltip.CustomTooltipMouseHandler;
import com.zensanix.aundine.ui.tooltip.TooltipLabel;
import com.zensanix.aundine.ui.tooltip.TooltipListener;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
* Abstract class used to construct presentational components (aka views).
 * The scene is backed by a LayeredImage with an optional background and foreground image.
 * Calls to paint draw the background first, then the component's own content,
 * and conclude by drawing the foreground.
*/
public abstract class ScenePanel extends JComponent implements EventSource
{
    private final LayeredImage sceneModel;
    private   TooltipLabel tooltip;
    protected boolean tooltipEnabled = false;
    protected Collection<Callback> tasks = new ArrayList<>();
    protected PluginView handler;
    protected PluginParameter painter;

    public ScenePanel(LayeredImage sceneModel)
    {
        this.sceneModel = sceneModel;
        // Every scene shows a hand cursor, whether or not it reacts to clicks.
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    /**
     * Preferred and minimum size both return the model's own Dimension object, so changing it
     * changes the cached scene size.
     */
    @Override public Dimension getPreferredSize(){ return getSceneModel().getSize(); }
    @Override public Dimension getMinimumSize(){ return getSceneModel().getSize(); }

    /**
     * Paints the background layer (if any), then the content,
     * and the foreground layer (if any) last.
     * @param graphics graphics. null not allowed
     */
    @Override
    public final void paint(Graphics graphics)
    {
        // Because super.paint() is not called, Swing's own component, border and child painting
        // never run. Layers are drawn unscaled at the origin.
        if (getSceneModel().getBackground() != null){ graphics.drawImage(getSceneModel().getBackground(), 0, 0, null); }
        paintContent(graphics);
        if (getSceneModel().getForeground() != null){ graphics.drawImage(getSceneModel().getForeground(), 0, 0, null); }
    }
    protected abstract void paintContent(Graphics graphics);

    /**
     * Sets the handler of the component container
     */
    public void setHandler(PluginView handler)
    {
        this.handler = handler;
    }

    /**
     * Notifies the handler (if any) about this component on the SWING EDT.
     */
    protected void fireHandler()
    {
        if (handler != null)
        {
            // Runs later on the EDT, never inside the caller's stack.
            SwingUtilities.invokeLater(() -> handler.updateComponent(this));
        }
    }

    /**
     * Attaches a command to be executed by runTasks
     * @param command command to add
     */
    @Override
    public void addListener(Callback command)
    {
        tasks.add(command);
    }

    /**
     * Invokes all attached command (if any) on the SWING EDT
     */
    public void runTasks()
    {
        // The list is read when the runnable executes, so tasks added before then are included. A
        // task that throws skips the ones after it.
        SwingUtilities.invokeLater(() ->
        {
            // getListeners() returns a raw Collection, hence the cast.
            for (Callback task : (Collection<Callback>) getListeners())
            {
                task.execute();
            }
        });
    }

    /**
     * returns view commands
     * @return the attached commands
     */
    @Override
    public Collection getListeners()
    {
        return tasks;
    }

    /**
     * Get the underlying resource wrapped by the scene
     * @return the scene's layered image
     */
    protected LayeredImage getSceneModel()
    {
        return sceneModel;
    }

    /**
     * Sets the painter
     */
    public void setPainter(PluginParameter painter)
    {
        this.painter = painter;
    }

    /**
     * Each call adds another mouse listener, so attaching twice leaves two listeners active.
     * tooltipEnabled is never reset.
     */
    public void attachTooltip(TooltipLabel tooltip, TooltipListener listener)
    {
        tooltipEnabled = true;
        this.tooltip = tooltip;
        addMouseListener(listener);
        this.tooltip.setAnchor(this);
    }

    public void attachTooltip(TooltipLabel tooltip)
    {
        attachTooltip(tooltip, new TooltipMouseHandler(tooltip));
    }

    public void attachHoverTooltip(TooltipLabel tooltip)
    {
        attachTooltip(tooltip, new CustomTooltipMouseHandler(tooltip));
    }


    public boolean isTooltipEnabled(){ return tooltipEnabled; }

    /**
     * With a TooltipLabel attached, text goes to it instead of the Swing tooltip. Empty text hides
     * the label.
     */
    @Override public void setToolTipText(String text)
    {
        if (tooltip != null)
        {
            tooltip.setText(text);
        }else
        {
            super.setToolTipText(text);
        }
    }
}
