/*
 * Empty package-private class with no fields or methods.
 */
package com.zensanix.aundine.engine.fx.supermodules;

class ModuleMarker {
}
