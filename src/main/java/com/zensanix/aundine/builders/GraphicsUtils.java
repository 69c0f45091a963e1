/*
 * Static helpers that wrap AWT geometry constructors, classpath resource lookup, image loading and
 * browser launching, turning checked exceptions into a null result, silence or an unchecked error.
 */
package com.zensanix.aundine.builders;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.imageio.ImageIO;

public class GraphicsUtils {
  public static Dimension createDimension(int width, int height) {
      return new Dimension(width, height);
  }

  public static Point createPoint(int x, int y) {
      return new Point(x, y);
  }

  public static Point2D.Double createPoint2D(double x, double y) {
      return new Point2D.Double(x, y);
  }

  /**
   * Class.getResource resolves a name without a leading slash relative to the class's package and
   * returns null when nothing matches.
   */
  public static URL findResource(Class root, String name) {
      return root.getResource(name);
  }

  public static URI parseUri(String link) {
      try {
          return new URI(link);
      } catch (URISyntaxException ex) {
          // A malformed link yields null rather than an exception, so callers must check the
          // result.
          return null;
      }
  }

  /**
   * A missing resource makes findResource return null, which ImageIO.read rejects with an
   * IllegalArgumentException.
   */
  public static BufferedImage loadImage(Class root, String path) {
      return readImage(findResource(root, path));
  }

  public static void openInBrowser(URI link) {
      try {
          Desktop.getDesktop().browse(link);
      } catch (IOException ex) {}
  }

  public static BufferedImage readImage(URL location) {
      try {
          // ImageIO.read returns null, not an exception, when no installed reader recognises the
          // data.
          return ImageIO.read(location);
      } catch (IOException ex) {
          throw new RuntimeException(ex);
      }
  }
}
