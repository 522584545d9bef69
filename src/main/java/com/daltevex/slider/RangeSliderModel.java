/*
 * Contract for a range slider's data: a current selection (minimum, maximum, extent) inside slider
 * bounds, allowed extent limits and per-handle limits. It also defines change methods that take a
 * source object and listener registration.
 */
package com.daltevex.slider;

import com.daltevex.math.stat.Histogram;

public interface RangeSliderModel {

  double getCurrentMinimum();

  double getCurrentExtent();

  double getCurrentMaximum();

  double getMinimum();

  double getMaximum();

  double getExtent();

  /**
   * Limits on the selection width, not on the bounds.
   */
  double getMinimumExtent();

  double getMaximumExtent();

  double getUpperMinimumValue();

  double getUpperMaximumValue();

  double getLowerMinimumValue();

  double getLowerMaximumValue();

  void setValues(Object source, double rangeMin, double rangeMax);

  void setMinMax(Object source, double min, double max);

  void reset(Object source);

  void addSliderListener(RangeSliderListener rangeSliderListener);

  void removeSliderListener(RangeSliderListener rangeSliderListener);

  boolean isInvertedScale();

  boolean isFullRange();

  Histogram getHistogram();
}
