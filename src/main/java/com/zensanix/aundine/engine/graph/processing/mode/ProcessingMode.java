/*
 * An enum that declares no constants, so it has no values.
 */
package com.zensanix.aundine.engine.graph.processing.mode;

public enum ProcessingMode {
  ;
}
