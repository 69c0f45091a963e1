/*
 * Single-method contract that turns one object into another through map.
 */
package com.zensanix.aundine.handling;

public interface Mapper {

    Object map(Object input);
}
