/*
 * Holds the x and y signals, in that order, for one ClassicalFuzz2 instance; construction adds
 * both.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.scaling.Signal;

import java.util.ArrayList;

class AxisPointList extends ArrayList<Signal> {

    final ClassicalFuzz2 owner;

    AxisPointList(ClassicalFuzz2 owner) {
        super();
        this.owner = owner;
        add(Signal.x);
        add(Signal.y);
    }

}
