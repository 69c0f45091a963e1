/*
 * Button that steps through the indices of an IndexedImageSet on each left mouse press and draws
 * the image for the current index. It exposes that index as an IntValue: a CyclicIterator holds
 * the position, pushValue copies it into the value, and pullValue seeks to the value's index.
 */
package com.zensanix.aundine.components;

import com.zensanix.aundine.model.IntValue;
import com.zensanix.aundine.render.IndexedImageSet;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;

public class CycleButton extends ValueComponent implements MouseListener {

    /**
     * This initializer runs after BaseComponent has stored the model, so the cycle can read the
     * set and starts at its selected index.
     */
    private CyclicIterator cycle = new CyclicIterator(this, ((IndexedImageSet) getModel()).getIndices(), ((IndexedImageSet) getModel()).getSelectedIndex());

    public CycleButton(IndexedImageSet model) {
        super(model, new IntValue(model.getSelectedIndex()));
        addMouseListener(this);
    }

    @Override
    protected void paintContent(Graphics g) {
        g.drawImage(((IndexedImageSet) getModel()).getIndexedImage(cycle.getCurrent()).getImage(), 0, 0, null);
    }

    @Override
    public void mouseClicked(MouseEvent e) {

    }

    @Override
    public void mouseEntered(MouseEvent e) {

    }

    @Override
    public void mouseExited(MouseEvent e) {

    }

    @Override
    public void mousePressed(MouseEvent e) {
        // Other mouse buttons are ignored. The index advances before the callback and listeners
        // run, so they read the new index.
        if (!SwingUtilities.isLeftMouseButton(e)) return;
        cycle.advance();
        repaint();
        notifyCallback();
        notifyListeners();
    }

    @Override
    public void mouseReleased(MouseEvent e) {

    }

    @Override
    protected void pushValue() {
        ((IntValue) model2).setValue(cycle.getCurrent());
    }

    @Override
    protected void pullValue() {
        // seekTo throws IllegalArgumentException if the value is not one of the set's indices, and
        // it returns false, so nothing is repainted, when the cycle is already there.
        int seek = (Integer) ((IntValue) model2).getValue();
        if (cycle.seekTo(seek)) {
            repaint();
        }
    }
}
