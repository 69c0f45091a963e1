package com.zensanix.aundine.pixels;

/**
 * Immutable RGBA pixel with channels 0..255.
 */
public class Pixel {
	  private final int red;

	  private final int green;

	  private final int blue;

	  private final int alpha;

	  public Pixel(int red, int green, int blue, int alpha) {
	    this.red = red;
	    this.green = green;
	    this.blue = blue;
	    this.alpha = alpha;
	  }

	  /**
	   * Takes the Integer results of Utils.clamp.
	   */
	  public Pixel(Comparable red, Comparable green, Comparable blue, int alpha) {
	    this((int) (Integer) red, (int) (Integer) green, (int) (Integer) blue, alpha);
	  }

	  public int getRed() {
	    return red;
	  }

	  public int getGreen() {
	    return green;
	  }

	  public int getBlue() {
	    return blue;
	  }

	  public int getAlpha() {
	    return alpha;
	  }

	  /**
	   * Band order of WritableRaster.setPixel for RGB(A) images: {r, g, b, a}.
	   */
	  public int[] toArray() {
	    return new int[] { red, green, blue, alpha };
	  }
}
