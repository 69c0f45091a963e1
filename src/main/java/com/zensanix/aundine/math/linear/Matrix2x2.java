/*
 * Mutable 2x2 matrix with public entries. Invert replaces it in place with its inverse, while
 * multiply returns a new vector and leaves the matrix unchanged.
 */
package com.zensanix.aundine.math.linear;

public class Matrix2x2 {
    public double m11, m12;
    public double m21, m22;

    public Matrix2x2(double m11, double m12, double m21, double m22) {
        this.m11 = m11;
        this.m12 = m12;
        this.m21 = m21;
        this.m22 = m22;
    }

    public void invert() {
        // Adjugate over determinant: the diagonal swaps, the off-diagonal is negated, and all
        // entries are divided by det. For example, [[2,1],[1,1]] has det 1 and inverts to
        // [[1,-1],[-1,2]]. A zero det throws before any entry changes.
        double det = (m11 * m22) - (m12 * m21);
        if (det == 0) throw new IllegalStateException("Determinant of current matrix is equal to zero.");
        m12 = -m12 / det;
        m21 = -m21 / det;
        double tempM11 = m11;
        m11 = m22 / det;
        m22 = tempM11 / det;
    }

    public Vector2 multiply(Vector2 v) {
        return new Vector2((m11 * v.x) + (m12 * v.y), (m21 * v.x) + (m22 * v.y));
    }

    @Override
    public String toString() {
        return "Matrix2x2{" +
                "a11=" + m11 +
                ", a12=" + m12 +
                ", a21=" + m21 +
                ", a22=" + m22 +
                '}';
    }
}
