package com.daltevex.plot.guide;

import com.daltevex.igraphics.CPFontFactory;
import com.daltevex.igraphics.IHeadless;

/**
 * An axis of values over a range, lower to upper. Its ticks ({@link #refreshTicks}) are its
 * subclass's, worked out from that range.
 */
public abstract class ValueAxis<Color, Font> extends AbstractAxis<Color, Font> {
  private double lower;
  private double upper;

  protected ValueAxis(CPFontFactory<Font> fontFactory, IHeadless<Font> headless, String label) {
    super(fontFactory, headless, label);
  }

  /**
   * Stores both bounds as given, without checking or ordering them; both read 0 until first set.
   */
  public void setRange(double lower, double upper) {
    this.lower = lower;
    this.upper = upper;
  }

  protected double getLower() {
    return lower;
  }

  protected double getUpper() {
    return upper;
  }
}
