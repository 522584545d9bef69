/*
 * Immutable record of one slider change: the model that produced it, a source object, the new
 * range and the range before it. Producers in this package fill both pairs with the same values
 * when only the scale changed.
 */
package com.daltevex.slider;

public class RangeSliderEvent {

  private final RangeSliderModel sliderModel;

  private final Object source;

  private final double rangeMinimum;
  private final double rangeMaximum;

  private final double previousRangeMinimum;
  private final double previousRangeMaximum;

  public RangeSliderEvent(RangeSliderModel rangeSliderModel, Object source, double rangeMin, double rangeMax,
                          double previousRangeMin, double previousRangeMax) {
    sliderModel = rangeSliderModel;
    this.source = source;
    rangeMinimum = rangeMin;
    rangeMaximum = rangeMax;
    previousRangeMinimum = previousRangeMin;
    previousRangeMaximum = previousRangeMax;
  }

  public RangeSliderModel getSliderModel() {
    return sliderModel;
  }

  public Object getSource() {
    return source;
  }

  public double getRangeMinimum() {
    return rangeMinimum;
  }

  public double getRangeMaximum() {
    return rangeMaximum;
  }

  public double getPreviousRangeMinimum() {
    return previousRangeMinimum;
  }

  public double getPreviousRangeMaximum() {
    return previousRangeMaximum;
  }

  /**
   * Prints only the new pair; read the previous values through their getters.
   */
  public String toString() {
    return getClass().getName() + "[sliderModel=" + sliderModel + ",source=" + source + ",rangeMin=" + rangeMinimum + ",rangeMax=" + rangeMaximum + "]";
  }
}
