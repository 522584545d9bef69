package com.daltevex.slider;

/**
 * A cross-platform range slider.
 *
 */
public interface CPRangeSlider<Component> {

  /**
   * Returns the native component of this abstract component.
   *
   * @return the native component
   */
  Component getNativeComponent();
}
