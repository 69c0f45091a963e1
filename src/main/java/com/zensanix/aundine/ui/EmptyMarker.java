/*
 * Empty package-private class with no members or behavior.
 */
package com.zensanix.aundine.ui;

class EmptyMarker {
}
