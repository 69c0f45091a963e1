/*
 * Applies a brightness-offset blend that edits the lower image in place, using PixelBuffer for
 * both reads and writes, so both images must be byte-backed.
 */
package com.zensanix.aundine.pixels.blend;

import com.zensanix.aundine.pixels.Pixel;
import com.zensanix.aundine.pixels.PixelBuffer;
import com.zensanix.aundine.util.Utils;

import java.awt.image.BufferedImage;

public class ImageBlender {
	// Shifts each pixel of lower by the upper pixel's brightness offset from mid grey, where both are not transparent
	public static void blend(BufferedImage lower, BufferedImage upper, double brightness) {
		PixelBuffer bgMap = new PixelBuffer(lower);
    PixelBuffer fgMap = new PixelBuffer(upper);
    // Only the rectangle where the two images overlap is visited.
    for (int x = 0; x < Math.min(lower.getWidth(), upper.getWidth()); x++) {
      for (int y = 0; y < Math.min(lower.getHeight(), upper.getHeight()); y++) {
        Pixel bgPixel = bgMap.getPixel(x, y);
        Pixel fgPixel = fgMap.getPixel(x, y);
        if (bgPixel.getAlpha() != 0 && fgPixel.getAlpha() != 0) {
          // With brightness 1, an upper grey of 200 gives (200 - 128) / 1 = 72, so a lower red of
          // 100 becomes 172. Results are clamped to 0..255 and the lower pixel's alpha is kept.
          double overlayMb = ((fgPixel.getRed() + fgPixel.getGreen() + fgPixel.getBlue()) / 3.0 - 128) / brightness;
          Pixel newPixel = new Pixel(
                  Utils.clamp(bgPixel.getRed() + (int) overlayMb, 0, 255),
                  Utils.clamp(bgPixel.getGreen() + (int) overlayMb, 0, 255),
                  Utils.clamp(bgPixel.getBlue() + (int) overlayMb, 0, 255),
                  bgPixel.getAlpha());
          bgMap.setPixel(x, y, newPixel);			
        }
      }
    }	
	}
}
