/*
 * Single-argument real function, implemented by devices and FunctionalComponent.
 */
package com.zensanix.aundine.circuit.function;

public interface Function {

    double evaluate(double x);
}
