package com.daltevex.slider;

/**
 * Base of the range slider models: what the models derive from their own values.
 */
public abstract class AbstractRangeSliderModel implements RangeSliderModel {

  /**
   * Whether the current range is the whole scale, from the minimum to the maximum.
   */
  public boolean isFullRange() {
    // Exact comparison: both ends must equal the scale's bounds, not merely lie near them.
    return getCurrentMinimum() == getMinimum() && getCurrentMaximum() == getMaximum();
  }
}
