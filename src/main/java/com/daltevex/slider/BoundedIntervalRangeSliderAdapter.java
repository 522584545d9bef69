/*
 * Presents a MutableBoundedInterval as a range slider model: the selection maps to the interval's
 * start and end, and the slider bounds map to its minimum and maximum. Writes go straight to the
 * interval. Two listeners registered on the interval turn its change events into
 * RangeSliderEvents. Interval moves become sliderChanged calls and bound changes become
 * sliderScaleChanged calls, both sent to the listeners kept in a Vector. Extent limits are derived
 * from the bounds by two factors, four optional handle limits fall back to the bounds until a
 * value is set, and reset delegates to a replaceable ResetStrategy.
 */
package com.daltevex.slider;

import com.daltevex.common.interval.BoundedIntervalEvent;
import com.daltevex.common.interval.BoundedIntervalListener;
import com.daltevex.common.interval.IntervalEvent;
import com.daltevex.common.interval.IntervalListener;
import com.daltevex.common.interval.MutableBoundedInterval;
import com.daltevex.math.stat.Histogram;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Adapter for MutableBoundedInterval to AbstractRangeSliderModel.
 */
public class BoundedIntervalRangeSliderAdapter extends AbstractRangeSliderModel {

  /**
   * Pluggable action behind reset(Object); the default below is used until setResetStrategy
   * replaces it.
   */
  public interface ResetStrategy {
    void reset();
  }

  private MutableBoundedInterval boundedInterval;

  /**
   * Divisor of the bounds' span for the minimum extent; zero means the interval's own minimum
   * extent is used instead.
   */
  private final double minExtentFactor;

  /**
   * Divisor of the bounds' span for the maximum extent; zero means the interval's own maximum
   * extent is used instead.
   */
  private final double maxExtentFactor;

  /**
   * Optional limit for the lower handle, read only while lowerMinimumEnabled is true; the other
   * three limit fields follow the same pattern with their own flags.
   */
  private double lowerMinimumValue;

  private double lowerMaximumValue;

  private double upperMinimumValue;

  private double upperMaximumValue;

  private boolean lowerMinimumEnabled = false;

  private boolean lowerMaximumEnabled = false;

  private boolean upperMinimumEnabled = false;

  private boolean upperMaximumEnabled = false;

  /**
   * Slider listeners, notified in insertion order; a listener added twice is called twice.
   */
  private final Vector listeners;

  private Histogram histogram;

  private final IntervalListener intervalListener = new IntervalListener() {
    public final void intervalChanged(IntervalEvent event) {
      // The event source is this anonymous listener, not the adapter; the adapter is passed as the
      // model.
      RangeSliderEvent rangeEvent = new RangeSliderEvent(BoundedIntervalRangeSliderAdapter.this, this,
          event.getNewStart(), event.getNewEnd(), event.getOldStart(), event.getOldEnd());

      Enumeration enumeration = listeners.elements();
      while (enumeration.hasMoreElements()) {
        ((RangeSliderListener) enumeration.nextElement()).sliderChanged(rangeEvent);
      }
    }
  };

  private final BoundedIntervalListener boundedIntervalListener = new BoundedIntervalListener() {
    public final void boundedIntervalChanged(BoundedIntervalEvent event) {
      // Bound changes carry the interval's minimum and maximum as both the new and the previous
      // range, so listeners read the new scale from either pair.
      RangeSliderEvent newEvent = new RangeSliderEvent(BoundedIntervalRangeSliderAdapter.this, this,
          boundedInterval.getMinimum(), boundedInterval.getMaximum(), boundedInterval.getMinimum(), boundedInterval.getMaximum());

      notifySliderScaleChanged(newEvent);
    }
  };

  /**
   * Starts the selection at the minimum and caps its end at the maximum, e.g. min 0, max 100,
   * maximum extent 30 gives 0..30; a maximum extent of zero, no limit, gives 0..100.
   */
  private ResetStrategy resetStrategy = new ResetStrategy() {
    public final void reset() {
      double maximumExtent = boundedInterval.getMaximumExtent() == 0.0 ? Double.MAX_VALUE : boundedInterval.getMaximumExtent();
      setValues(this, boundedInterval.getMinimum(),
          Math.min(boundedInterval.getMinimum()+maximumExtent, boundedInterval.getMaximum()));
    }
  };

  public BoundedIntervalRangeSliderAdapter(MutableBoundedInterval boundedRangeModel) {
    // Factors 0 and 1: the minimum extent comes from the interval, and the maximum extent is the
    // whole span.
    this(boundedRangeModel, 0, 1);
  }

  public BoundedIntervalRangeSliderAdapter(MutableBoundedInterval boundedRangeModel, double minExtentFactor, double maxExtentFactor) {
    boundedInterval = boundedRangeModel;

    this.minExtentFactor = minExtentFactor;
    this.maxExtentFactor = maxExtentFactor;

    // The adapter stays registered on this interval until setBoundedRangeModel swaps it.
    boundedRangeModel.addIntervalListener(intervalListener);
    boundedRangeModel.addBoundedIntervalListener(boundedIntervalListener);

    listeners = new Vector();
  }

  public void setValues(Object source, double rangeMin, double rangeMax) {
    // The interval takes a start and a length, so the end is turned into an extent: 20..50 becomes
    // start 20, extent 30.
    boundedInterval.setValue(rangeMin, rangeMax - rangeMin);
  }

  public double getCurrentExtent() {
    return boundedInterval.getExtent();
  }

  public double getCurrentMinimum() {
    return boundedInterval.getStart();
  }

  public double getCurrentMaximum() {
    return boundedInterval.getEnd();
  }

  public double getMinimum() {
    return boundedInterval.getMinimum();
  }

  public double getMaximum() {
    return boundedInterval.getMaximum();
  }

  public void setMinMax(Object source, double min, double max) {
    boundedInterval.setMinMax(min, max);
  }

  public void setMinimum(Object source, double min) {
    boundedInterval.setMinimum(min);
  }

  public void setMaximum(Object source, double max) {
    boundedInterval.setMaximum(max);
  }

  public double getExtent() {
    // Absolute span, so an inverted scale of 100..0 still gives 100.
    return Math.abs(getMaximum()-getMinimum());
  }

  /**
   * Returns the explicit lower-handle minimum once one is set, otherwise the slider minimum; the
   * other three getters work the same way with their own bound.
   */
  public double getLowerMinimumValue() {
    if (lowerMinimumEnabled) {
      return lowerMinimumValue;
    } else {
      return getMinimum();
    }
  }

  public void setLowerMinimumValue(double v) {
    // Setting a value also enables it; the set…Enabled methods can switch back to the bound
    // without losing the stored value.
    lowerMinimumValue = v;
    lowerMinimumEnabled = true;
  }

  public double getLowerMaximumValue() {
    if (lowerMaximumEnabled) {
      return lowerMaximumValue;
    } else {
      return getMaximum();
    }
  }

  public void setLowerMaximumValue(double v) {
    lowerMaximumValue = v;
    lowerMaximumEnabled = true;
  }

  public double getUpperMinimumValue() {
    if (upperMinimumEnabled) {
      return upperMinimumValue;
    } else {
      return getMinimum();
    }
  }

  public void setUpperMinimumValue(double v) {
    upperMinimumValue = v;
    upperMinimumEnabled = true;
  }

  public double getUpperMaximumValue() {
    if (upperMaximumEnabled) {
      return upperMaximumValue;
    } else {
      return getMaximum();
    }
  }

  public void setUpperMaximumValue(double v) {
    upperMaximumValue = v;
    upperMaximumEnabled = true;
  }

  public void setLowerMinimumEnabled(boolean lowerMinimumEnabled) {
    this.lowerMinimumEnabled = lowerMinimumEnabled;
  }

  public void setLowerMaximumEnabled(boolean lowerMaximumEnabled) {
    this.lowerMaximumEnabled = lowerMaximumEnabled;
  }

  public void setUpperMinimumEnabled(boolean upperMinimumEnabled) {
    this.upperMinimumEnabled = upperMinimumEnabled;
  }

  public void setUpperMaximumEnabled(boolean upperMaximumEnabled) {
    this.upperMaximumEnabled = upperMaximumEnabled;
  }

  public void reset(Object source) {
    resetStrategy.reset();
  }

  public double getMaximumExtent() {
    // A factor of zero means the limit comes from the interval, where zero in turn means
    // unlimited.
    if (maxExtentFactor == 0) {
      // No absolute value had been defined.
      if (boundedInterval.getMaximumExtent() == 0.0) {
        return Double.MAX_VALUE;
      } else {
        return Math.abs(boundedInterval.getMaximumExtent());
      }
    } else {
      // Otherwise the limit is a share of the span: bounds 0..100 with factor 4 give 25, and
      // factor 1 gives 100.
      return Math.abs(boundedInterval.getMaximum() - boundedInterval.getMinimum()) / maxExtentFactor;
    }
  }

  public double getMinimumExtent() {
    if (minExtentFactor == 0) {
      // No absolute value had been defined.
      if (boundedInterval.getMinimumExtent() == 0.0) {
        return 0;
      } else {
        return boundedInterval.getMinimumExtent();
      }
    } else {
      // Same rule with minExtentFactor, e.g. bounds 0..200 and factor 10 give a minimum extent of
      // 20; a zero interval minimum extent maps to 0.
      return Math.abs(boundedInterval.getMaximum() - boundedInterval.getMinimum()) / minExtentFactor;
    }
  }

  public void setBoundedRangeModel(MutableBoundedInterval boundedRangeModel) {
    // Detaches from the old interval first, so its events no longer reach this adapter's
    // listeners.
    if (this.boundedInterval != null) {
      this.boundedInterval.removeIntervalListener(intervalListener);
      this.boundedInterval.removeBoundedIntervalListener(boundedIntervalListener);
    }

    this.boundedInterval = boundedRangeModel;

    if (this.boundedInterval != null) {
      // Both pairs carry the new interval's bounds; the event is sent as a scale change only after
      // the listeners are attached.
      RangeSliderEvent boundedRangeEvent = new RangeSliderEvent(this, this, boundedRangeModel.getMinimum(),
          boundedRangeModel.getMaximum(), boundedInterval.getMinimum(), boundedInterval.getMaximum());

      this.boundedInterval.addIntervalListener(intervalListener);
      this.boundedInterval.addBoundedIntervalListener(boundedIntervalListener);

      notifySliderScaleChanged(boundedRangeEvent);
    } else {
      throw new RuntimeException("Debug: Null range model");
    }
  }

  public void addSliderListener(RangeSliderListener rangeSliderListener) {
    listeners.addElement(rangeSliderListener);
  }

  public void removeSliderListener(RangeSliderListener rangeSliderListener) {
    // Removes only the first matching entry.
    listeners.removeElement(rangeSliderListener);
  }

  /**
   * Scale notifications share the listener list with the sliderChanged relay in intervalListener.
   */
  private void notifySliderScaleChanged(RangeSliderEvent event) {
    Enumeration enumeration = listeners.elements();
    while (enumeration.hasMoreElements()) {
      ((RangeSliderListener) enumeration.nextElement()).sliderScaleChanged(event);
    }
  }

  public String toString() {
    return boundedInterval.toString();
  }

  public boolean isInvertedScale() {
    // Inverted when the minimum lies above the maximum; equal bounds count as not inverted.
    if (boundedInterval.getMinimum() > boundedInterval.getMaximum()) {
      return true;
    }
    return false;
  }

  /**
   * Takes effect on the next reset call.
   */
  public void setResetStrategy(ResetStrategy resetStrategy) {
    this.resetStrategy = resetStrategy;
  }

  public Histogram getHistogram() {
    return histogram;
  }

  public void setHistogram(Histogram histogram) {
    this.histogram = histogram;
  }
}
