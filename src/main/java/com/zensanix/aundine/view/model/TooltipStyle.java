/*
 * Holds the three colors TooltipLabel applies at construction; a null color leaves that label
 * property at its default.
 */
package com.zensanix.aundine.view.model;

import java.awt.Color;

/**
 * Style Class for tooltip components
 */
public class TooltipStyle
{
    private final Color border;
    private final Color foreground;
    private final Color background;

    public TooltipStyle(Color border, Color foreground, Color background)
    {
        this.border = border;
        this.foreground = foreground;
        this.background = background;
    }

    public Color getBorder()
    {
        return border;
    }

    public Color getForeground()
    {
        return foreground;
    }

    public Color getBackground()
    {
        return background;
    }
}
