package com.daltevex.plot.guide;

/**
 * The edges of a rectangle, where an axis may lie.
 */
public enum RectangleEdge {
  /**
   * One value for each side of the rectangle an axis may lie along.
   */
  Top, Bottom, Left, Right
}
