/*
 * Common abstract base type for the image-driven component builders; it declares no members.
 */
package com.zensanix.aundine.builders;

public abstract class ImageBuilder {}
