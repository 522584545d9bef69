/*
 * Checks the adapter that exposes a bounded interval as a range slider model. Current values,
 * bounds and extent limits are read from the interval, and writes go back to it. Interval changes
 * reach slider listeners as "changed" and "scale" events. Also covers resetting to the full range
 * and swapping the adapted interval.
 */
package com.daltevex.slider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.daltevex.common.interval.PropertyClosedInterval;
import com.daltevex.common.interval.SimpleBoundedInterval;
import com.daltevex.slider.SimpleRangeSliderModelTest.Recorder;

import java.util.List;

import org.junit.Test;

public class BoundedIntervalRangeSliderAdapterTest {

  /**
   * Start and extent make the current range, and min and max make its bounds: interval(10, 30, 0,
   * 100) is 10..40 inside 0..100.
   */
  private static SimpleBoundedInterval interval(double start, double extent, double min, double max) {
    return new SimpleBoundedInterval(new PropertyClosedInterval(start, extent), min, max);
  }

  @Test
  public void adaptsTheBoundedInterval() {
    SimpleBoundedInterval interval = interval(10, 30, 0, 100);
    BoundedIntervalRangeSliderAdapter adapter = new BoundedIntervalRangeSliderAdapter(interval);
    Recorder recorder = new Recorder();
    adapter.addSliderListener(recorder);
    assertEquals(10, adapter.getCurrentMinimum(), 0);
    // The maximum is the start plus the extent: 10 + 30 = 40.
    assertEquals(40, adapter.getCurrentMaximum(), 0);
    assertEquals(30, adapter.getCurrentExtent(), 0);

    // Minimum 20 and maximum 60 become start 20 and extent 60 − 20 = 40.
    adapter.setValues(this, 20, 60);
    assertEquals(20, interval.getStart(), 0);
    assertEquals(40, interval.getExtent(), 0);
    interval.setMinMax(0, 200);
    // The value write gives one "changed" event with the new and old ranges, and the bounds change
    // gives one "scale" event.
    assertEquals(List.of("changed 20.0..60.0 from 10.0..40.0", "scale 0.0..200.0"), recorder.events);

    // A maximum factor of 4 allows a quarter of the 0..100 range: 100 / 4 = 25.
    BoundedIntervalRangeSliderAdapter quarter = new BoundedIntervalRangeSliderAdapter(interval(10, 30, 0, 100), 0, 4);
    assertEquals(25, quarter.getMaximumExtent(), 0);

    // The lower minimum and upper maximum follow the bounds set above, and each can then be set on
    // its own.
    assertEquals(0, adapter.getLowerMinimumValue(), 0);
    assertEquals(200, adapter.getUpperMaximumValue(), 0);
    adapter.setLowerMinimumValue(15);
    adapter.setUpperMaximumValue(150);
    assertEquals(15, adapter.getLowerMinimumValue(), 0);
    assertEquals(150, adapter.getUpperMaximumValue(), 0);

    try {
      // A null interval is refused with a runtime exception.
      adapter.setBoundedRangeModel(null);
      fail();
    } catch (RuntimeException expected) {
    }
    interval.setValue(0, 5);
    interval.setMinMax(0, 50);
    // The count stays at two, because these later interval changes reach no listener.
    assertEquals(2, recorder.events.size());
  }

  @Test
  public void extentLimitsFollowFactorsOrTheInterval() {
    // The bounds are 100..0. A minimum factor of 10 gives 100 / 10 = 10, a factor of 0 falls back
    // to the whole range of 100, and a min above the max marks the scale as inverted.
    BoundedIntervalRangeSliderAdapter adapter = new BoundedIntervalRangeSliderAdapter(interval(0, 10, 100, 0), 10, 0);
    assertEquals(10, adapter.getMinimumExtent(), 0);
    assertEquals(100, adapter.getMaximumExtent(), 0);
    assertTrue(adapter.isInvertedScale());

    // With a zero-width range and no factors, the limits are 0 and Double.MAX_VALUE.
    adapter = new BoundedIntervalRangeSliderAdapter(interval(0, 10, 50, 50), 0, 0);
    assertEquals(0, adapter.getMinimumExtent(), 0);
    assertEquals(Double.MAX_VALUE, adapter.getMaximumExtent(), 0);
  }

  @Test
  public void resetAndANewIntervalReachTheListeners() {
    SimpleBoundedInterval old = interval(10, 30, 0, 100);
    BoundedIntervalRangeSliderAdapter adapter = new BoundedIntervalRangeSliderAdapter(old);
    Recorder recorder = new Recorder();
    adapter.addSliderListener(recorder);
    // Reset widens 10..40 to the whole 0..100.
    adapter.reset(this);
    assertTrue(adapter.isFullRange());

    SimpleBoundedInterval next = interval(5, 10, -50, 50);
    // The new interval's bounds arrive as a "scale" event.
    adapter.setBoundedRangeModel(next);
    // The old interval is no longer heard, while the new one is.
    old.setValue(1, 1);
    next.setValue(0, 20);
    assertEquals(List.of("changed 0.0..100.0 from 10.0..40.0", "scale -50.0..50.0",
        "changed 0.0..20.0 from 5.0..15.0"), recorder.events);

    // An interval that defines no maximum extent (zero) resets to its whole range.
    SimpleBoundedInterval unlimited = new SimpleBoundedInterval(new PropertyClosedInterval(10, 30), 0, 100) {
      public double getMaximumExtent() {
        return 0;
      }
    };
    new BoundedIntervalRangeSliderAdapter(unlimited).reset(this);
    assertEquals(0, unlimited.getStart(), 0);
    assertEquals(100, unlimited.getEnd(), 0);
  }
}
