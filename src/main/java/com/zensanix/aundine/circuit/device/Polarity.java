/*
 * Transistor type; BjtModel builds NPN equations for NPN and PNP equations otherwise.
 */
package com.zensanix.aundine.circuit.device;

public enum Polarity {
    NPN, PNP;
}
