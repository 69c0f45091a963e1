/*
 * Image holder that maps integer indices to images and keeps a sorted index list and a selected
 * index; its size grows to fit the largest image added.
 */
package com.zensanix.aundine.render;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IndexedImageSet extends ImageHolder {



private final List indices = new ArrayList();
private final Map imagesByIndex = new LinkedHashMap();
private int selectedIndex;

public IndexedImageSet(BufferedImage image) {
super(image, null);
}

public IndexedImageSet addImage(IndexedImage indexedImage) {
indices.add(indexedImage.getIndex());
// Re-sorted after every add, so adding 2 then 0 gives [0, 2]; an index added twice appears twice
// in the list while the map keeps only the newer image.
Collections.sort(indices);
imagesByIndex.put(indexedImage.getIndex(), indexedImage);
expandSize(indexedImage.getImage());
return this;
}

public IndexedImageSet addSelected(IndexedImage indexedImage) {
selectedIndex = indexedImage.getIndex();
return addImage(indexedImage);
}

public List getIndices() {
return indices;
}

public IndexedImage getIndexedImage(int index) {
return (IndexedImage) imagesByIndex.get(index);
}

public int getSelectedIndex() {
return selectedIndex;
}
}
