/*
 * Immutable set of three colors, primary, secondary and accent, given once and only read
 * afterwards.
 */
package com.zensanix.aundine.render;

import java.awt.Color;

public class ColorScheme {



private final Color primary, secondary, accent;

public ColorScheme(Color primary, Color secondary, Color accent) {
this.primary = primary;
this.secondary = secondary;
this.accent = accent;
}

public Color getPrimary() {
return primary;
}

public Color getSecondary() {
return secondary;
}

public Color getAccent() {
return accent;
}
}
