package com.daltevex.plot.guide;

import java.awt.geom.Rectangle2D;

/**
 * The space left around a rectangle on each of its sides.
 */
public class RectangleInsets {
  private final double top;
  private final double left;
  private final double bottom;
  private final double right;

  /**
   * The arguments come in the order top, left, bottom, right, not clockwise.
   */
  public RectangleInsets(double top, double left, double bottom, double right) {
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
  }

  /**
   * Returns a new rectangle: the given one grown by these insets on each side.
   *
   * @param r the rectangle to grow
   * @return the grown rectangle
   */
  public Rectangle2D outset(Rectangle2D r) {
    // For example, insets of 5 on every side of a 10×10 rectangle at (0,0) give a 20×20 rectangle
    // at (-5,-5).
    return new Rectangle2D.Double(r.getX() - left, r.getY() - top,
        r.getWidth() + left + right, r.getHeight() + top + bottom);
  }
}
