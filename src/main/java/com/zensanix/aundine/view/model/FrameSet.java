/*
 * Holds image frames keyed by integer index over a background image, keeps the indices sorted and
 * grows the cached size to fit each frame; addDefaultFrame also records the selected index.
 */
package com.zensanix.aundine.view.model;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FrameSet extends LayeredImage
{
    private final List<Integer> indices = new ArrayList<>();
    private final Map<Integer, IndexedFrame> frames = new LinkedHashMap<>();
    /**
     * Stays 0 unless addDefaultFrame is called.
     */
    private int selected;

    public FrameSet(BufferedImage image)
    {
        super(image, null);
    }

    public FrameSet addFrame(IndexedFrame frame)
    {
        // Adding an index twice leaves it twice in this list, while the map keeps only the later
        // frame.
        indices.add(frame.getIndex());
        Collections.sort(indices);
        frames.put(frame.getIndex(), frame);
        expandSize(frame.getImage());
        return this;
    }

    public FrameSet addDefaultFrame(IndexedFrame frame)
    {
        selected = frame.getIndex();
        return addFrame(frame);
    }

    public List<Integer> getIndices()
    {
        return indices;
    }

    public IndexedFrame getFrame(int index)
    {
        return frames.get(index);
    }

    public int getSelected()
    {
        return selected;
    }
}
