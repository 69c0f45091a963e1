/*
 * Immutable holder that ties a value component to its plugin parameter, the value mapping between
 * them and an enabled flag. All four are set once in the constructor and are only read back
 * through getters.
 */
package com.zensanix.aundine.binding;

import com.zensanix.aundine.components.ValueComponent;
import com.zensanix.aundine.engine.mappings.ValueMapping;
import com.zensanix.aundine.engine.parameters.PluginParameter;

public class ComponentBundle {
  private final ValueComponent canvas;
  private final PluginParameter root;
  private final ValueMapping builder;
  private final boolean enabled;

  public ComponentBundle(ValueComponent canvas, PluginParameter root, ValueMapping builder, boolean enabled) {
    this.canvas = canvas;
    this.root = root;
    this.builder = builder;
    this.enabled = enabled;
  }

  public ValueComponent getCanvas() {
    return canvas;
  }

  public PluginParameter getRoot() {
    return root;
  }

  public ValueMapping getBuilder() {
    return builder;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
