/*
 * Mutable pair of public coordinates, produced by Matrix2x2.multiply.
 */
package com.zensanix.aundine.math.linear;

public class Vector2 {
    public double x, y;

    public Vector2(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
