/*
 * Reads pixels straight from the byte array of a BufferedImage, three bytes per pixel or four when
 * an alpha raster exists, and writes them through the raster. Only images backed by DataBufferByte
 * are accepted; any other buffer fails the cast with a ClassCastException.
 */
package com.zensanix.aundine.pixels;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;

public class PixelBuffer {
	  private final BufferedImage image;

	  private final byte[] data;

	  private final int width;

	  private final boolean hasAlpha;

	  private final int bytesPerPixel;

	  public PixelBuffer(BufferedImage image) {
	    this.image = image;
	    final DataBuffer buffer = image.getRaster().getDataBuffer();
	    data = ((DataBufferByte)buffer).getData();
	    width = image.getWidth();
	    hasAlpha = image.getAlphaRaster() != null;
	    bytesPerPixel = hasAlpha ? 4 : 3;
	  }

	  public Pixel getPixel(int x, int y) {
	    // Bytes are stored as (alpha,) blue, green, red
	    int position = y * this.bytesPerPixel * width + x * this.bytesPerPixel;
	    int a = hasAlpha ? data[position++] & 255 : 255;
	    int b = data[position++] & 255;
	    int g = data[position++] & 255;
	    int r = data[position++] & 255;

	    return new Pixel(r,g,b,a);
	  }

	  public void setPixel(int x, int y, Pixel p) {
	    this.image.getRaster().setPixel(x, y, p.toArray());
	  }
	
}
