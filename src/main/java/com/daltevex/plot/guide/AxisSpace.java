package com.daltevex.plot.guide;

/**
 * Class for specifying the dimensions of the area reserved for the axis.
 *
 */
public class AxisSpace {
  /**
   * Only bottom and left space is tracked, and both start at zero.
   */
  private double bottom = 0.0;
  private double left = 0.0;

  /**
   * The default constructor.
   */
  AxisSpace() {
  }

  /**
   * Returns the space (thickness) for the bottom margin of the plot area.
   *
   * @return The space.
   */
  public double getBottom() {
    return bottom;
  }

  /**
   * Returns the space (width) for the left margin of the plot area.
   *
   * @return The space.
   */
  public double getLeft() {
    return left;
  }

  /**
   * Adds space (if needed) for the specified side of the plot area.
   *
   * @param space The amount of space to add.
   * @param edge  The edge of the bounding area that the space is added to.
   */
  final void addSpace(double space, RectangleEdge edge) {
    // Space accumulates: adding 12 and then 8 to Bottom gives 20. Top and Right are accepted but
    // not recorded.
    assert edge != null;
    if (edge == RectangleEdge.Top) {
    } else if (edge == RectangleEdge.Bottom) {
      this.bottom += space;
    } else if (edge == RectangleEdge.Left) {
      this.left += space;
    } else if (edge == RectangleEdge.Right) {
    }
  }

}
