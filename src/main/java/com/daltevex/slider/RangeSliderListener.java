package com.daltevex.slider;

/**
 * Receivers of range changes; selection moves and scale changes arrive through separate calls.
 */
public interface RangeSliderListener {

  /**
   * Invoked when the model of the slider changes but the scale remains unchanged.
   *
   * @param rangeSliderEvent the event
   */
  void sliderChanged(RangeSliderEvent rangeSliderEvent);

  /**
   * Invoked when the scale of the model are changed (min, max, etc).
   *
   * @param rangeSliderEvent the event
   */
   void sliderScaleChanged(RangeSliderEvent rangeSliderEvent);
}
