/*
 * Class with no members of its own.
 */
package com.zensanix.aundine.circuit.preset;

public class Presets {

}
