/*
 * The three visual states PressableButton switches between as the pointer interacts with it.
 */
package com.zensanix.aundine.components;

enum ButtonState {
  quiet,
  focused,
  pressed
}
