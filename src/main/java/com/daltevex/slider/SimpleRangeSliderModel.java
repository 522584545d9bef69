package com.daltevex.slider;

import com.daltevex.math.stat.Histogram;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Standalone model that keeps every value in fields; its per-thumb limits are always the scale
 * bounds.
 */
public class SimpleRangeSliderModel extends AbstractRangeSliderModel {

  private double currentMinimum;

  private double currentMaximum;

  private double currentExtent;

  private double minimum;

  private double maximum;

  private double minimumExtent;

  private double maximumExtent;

  private ArrayList listeners;

  private Histogram histogram;

  /**
   * Constructs a new RangeSliderModel with given minimum and maximum values as the bounds of the slider. The default
   * range values are set to the given min and max values; the maximum extent is the distance between them. This slider
   * limits the lowest- and greatest- selectable values.
   *
   * @param min the smallest defined value of the slider.
   * @param max the greatest defined value
   */
  public SimpleRangeSliderModel(double min, double max) {
    this.minimum = min;
    this.maximum = max;

    this.currentMinimum = min;
    this.currentMaximum = max;

    // Extents are kept non-negative whichever bound is larger.
    this.currentExtent = Math.max(currentMinimum, currentMaximum) - Math.min(currentMinimum, currentMaximum);
    this.minimumExtent = 0;
    this.maximumExtent = Math.max(min, max) - Math.min(min, max);

    this.listeners = new ArrayList();
  }

  /**
   * Constructs a new RangeSliderModel with given minimum and maximum values as the bounds of the slider. This slider limits the lowest- and greatest- selectable values.
   *
   * @param min        the smallest defined value of the slider.
   * @param max        the greatest defined value
   * @param minExtent  the minimum extent of the slider
   * @param maxExtent  the maximum extent of the slider
   */
  public SimpleRangeSliderModel(double min, double max, double minExtent, double maxExtent) {
    this.minimum = min;
    this.maximum = max;

    this.currentMinimum = min;
    this.currentMaximum = max;

    this.currentExtent = Math.max(currentMinimum, currentMaximum) - Math.min(currentMinimum, currentMaximum);
    this.minimumExtent = minExtent;
    this.maximumExtent = maxExtent;

    this.listeners = new ArrayList();
  }

  /**
   * Equal values fire nothing, so listeners see only real changes.
   */
  public void setValues(Object source, double rangeMin, double rangeMax) {
    if (currentMinimum != rangeMin || currentMaximum != rangeMax) {
      double previousMin = currentMinimum;
      double previousMax = currentMaximum;

      currentMinimum = rangeMin;
      currentMaximum = rangeMax;
      currentExtent = Math.max(rangeMin, rangeMax) - Math.min(rangeMin, rangeMax);
      fireSliderChanged(new RangeSliderEvent(this, source, currentMinimum, currentMaximum, previousMin, previousMax));
    }
  }

  /**
   * Only the scale changes; the selected range is kept as is, even if it now falls outside the new
   * bounds.
   */
  public void setMinMax(Object source, double min, double max) {
    if (minimum != min || maximum != max) {
      minimum = min;
      maximum = max;
      RangeSliderEvent rangeSliderEvent = new RangeSliderEvent(this, source, currentMinimum, currentMaximum, currentMinimum, currentMaximum);
      for (Iterator it = listeners.iterator(); it.hasNext();) {
        RangeSliderListener rangeSliderListener = (RangeSliderListener) it.next();
        rangeSliderListener.sliderScaleChanged(rangeSliderEvent);
      }
    }
  }

  public double getCurrentExtent() {
    return currentExtent;
  }

  public double getCurrentMinimum() {
    return currentMinimum;
  }

  public double getCurrentMaximum() {
    return currentMaximum;
  }

  public double getMinimum() {
    return minimum;
  }

  public double getMaximum() {
    return maximum;
  }

  public double getExtent() {
    return Math.max(minimum, maximum) - Math.min(minimum, maximum);
  }

  public double getUpperMinimumValue() {
    return getMinimum();
  }

  /**
   * {@inheritDoc}
   */
  public double getUpperMaximumValue() {
    return getMaximum();
  }

  /**
   * {@inheritDoc}
   */
  public double getLowerMinimumValue() {
    return getMinimum();
  }

  /**
   * {@inheritDoc}
   */
  public double getLowerMaximumValue() {
    return getMaximum();
  }

  /**
   * Selects the full range, or when that is wider than the maximum extent a window of that width
   * starting at the current minimum. For example, bounds 0..100, maximum extent 30 and current
   * minimum 80 give 80..110, which is shifted back to 70..100. An inverted scale is mirrored:
   * bounds 100..0 and current minimum 20 give 20..-10, shifted to 30..0.
   */
  public void reset(Object source) {
    double previousMin = currentMinimum;
    double previousMax = currentMaximum;

    if (!isInvertedScale()) {
      double maximum = getMaximum();
      double minimum = getMinimum();
      if (maximum - minimum > getMaximumExtent()) {
        maximum = currentMinimum + getMaximumExtent();
        minimum = currentMinimum;
        if (maximum > getMaximum()) {
          double amountExtra = maximum - getMaximum();
          minimum -= amountExtra;
          maximum = getMaximum();
        }
      }
      currentMaximum = maximum;
      currentMinimum = minimum;
      currentExtent = Math.max(minimum, maximum) - Math.min(minimum, maximum);

      // Listeners hear of the reset only if the selection actually moved.
      if (currentMinimum != previousMin || currentMaximum != previousMax) {
        fireSliderChanged(new RangeSliderEvent(this, source, currentMinimum, currentMaximum, previousMin, previousMax));
      }
    } else {
      double maximum = getMaximum();
      double minimum = getMinimum();
      double distance = minimum - maximum;
      if (distance > getMaximumExtent()) {
        minimum = currentMinimum;
        maximum = currentMinimum - getMaximumExtent();
        if (maximum < getMaximum()) {
          double amountExtra = getMaximum() - maximum;
          minimum += amountExtra;
          maximum = getMaximum();
        }
      }
      currentMaximum = maximum;
      currentMinimum = minimum;
      currentExtent = Math.max(minimum, maximum) - Math.min(minimum, maximum);

      if (currentMinimum != previousMin || currentMaximum != previousMax) {
        fireSliderChanged(new RangeSliderEvent(this, source, currentMinimum, currentMaximum, previousMin, previousMax));
      }
    }
  }

  public double getMaximumExtent() {
    return maximumExtent;
  }

  public double getMinimumExtent() {
    return minimumExtent;
  }

  public void addSliderListener(RangeSliderListener rangeSliderListener) {
    this.listeners.add(rangeSliderListener);
  }

  public void removeSliderListener(RangeSliderListener rangeSliderListener) {
    listeners.remove(rangeSliderListener);
  }

  private void fireSliderChanged(RangeSliderEvent rangeSliderEvent) {
    for (Iterator it = listeners.iterator(); it.hasNext();) {
      RangeSliderListener rangeSliderListener = (RangeSliderListener) it.next();
      rangeSliderListener.sliderChanged(rangeSliderEvent);
    }
  }

  public String toString() {
    return getClass().getName() + "[rangeMin=" + currentMinimum + ",rangeMax=" + currentMaximum + ",amount=" + currentExtent + ",min=" + minimum + ",max=" + maximum + "]";
  }

  public boolean isInvertedScale() {
    if (this.minimum > this.maximum) {
      return true;
    }
    return false;
  }

  public Histogram getHistogram() {
    return histogram;
  }

  public void setHistogram(Histogram histogram) {
    this.histogram = histogram;
  }
}
