package com.daltevex.plot.guide;

import com.daltevex.igraphics.CPFont;

/**
 * Read access to tick label appearance and visibility. The tick label font is the only setting
 * with a setter.
 */
public interface Axis<Color, Font> {

  /**
   * @return the font of the tick labels
   */
  CPFont<Font> getTickLabelFont();

  /**
   * Returns the amount of space that is used for tick labels.
   *
   * @return the spacing.
   */
  RectangleInsets getTickLabelInsets();

  /**
   * Returns the flag that determines whether the tick labels are visible.
   *
   * @return a boolean
   */
  boolean isTickLabelsVisible();

  /**
   * Returns a flag indicating whether or not the axis is visible.
   *
   * @return <code>true</code> if the axis is visible.
   */
  boolean isVisible();

  /**
   * Sets the font used for tick labels.
   *
   * @param font The font user for the tick labels (null not permitted).
   */
  void setTickLabelFont(CPFont<Font> font);

}
