/*
 * Immutable pairing of an integer index with the image shown for it.
 */
package com.zensanix.aundine.render;

import java.awt.image.BufferedImage;

public class IndexedImage {



private final int index;
private final BufferedImage image;

public IndexedImage(int index, BufferedImage image) {
this.index = index;
this.image = image;
}

public int getIndex() {
return index;
}

public BufferedImage getImage() {
return image;
}
}
