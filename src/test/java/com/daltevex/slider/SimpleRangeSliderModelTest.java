/*
 * Checks how SimpleRangeSliderModel resets its current range to a fixed extent, tells listeners
 * about range and scale changes, and stays silent when a call leaves the values as they were. A
 * Recorder listener turns each event into a string, so a whole sequence can be checked with one
 * list comparison. Tests clear the list or index into it between steps.
 */
package com.daltevex.slider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SimpleRangeSliderModelTest {

  /** Records each event as "changed" or "scale" with its values. */
  static class Recorder implements RangeSliderListener {
    /**
     * Appended in arrival order; doubles print with a decimal point, so 70 shows as 70.0.
     */
    final List<String> events = new ArrayList<>();

    public void sliderChanged(RangeSliderEvent e) {
      events.add("changed " + e.getRangeMinimum() + ".." + e.getRangeMaximum()
          + " from " + e.getPreviousRangeMinimum() + ".." + e.getPreviousRangeMaximum());
    }

    public void sliderScaleChanged(RangeSliderEvent e) {
      // Reads the new scale bounds from the model the event points back to.
      events.add("scale " + e.getSliderModel().getMinimum() + ".." + e.getSliderModel().getMaximum());
    }
  }

  @Test
  public void resetSetValuesAndScale() {
    SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100, 0, 30);
    // The model starts with the whole scale 0..100 as its current range.
    assertTrue(model.isFullRange());
    Recorder recorder = new Recorder();
    model.addSliderListener(recorder);

    model.setValues(this, 80, 90);
    assertFalse(model.isFullRange());
    // Dropping the setValues event leaves only what reset sends.
    recorder.events.clear();
    // Reset keeps the current minimum 80 and applies the extent 30, giving 80..110; that passes
    // the maximum 100, so the range shifts back to 70..100.
    model.reset(this);
    assertEquals(70, model.getCurrentMinimum(), 0);
    assertEquals(100, model.getCurrentMaximum(), 0);
    assertEquals(30, model.getCurrentExtent(), 0);
    assertFalse(model.isFullRange());
    assertEquals(List.of("changed 70.0..100.0 from 80.0..90.0"), recorder.events);

    model.setValues(this, 70, 100);
    // 70..100 is already the current range, so no second event is added.
    assertEquals(1, recorder.events.size());

    // Widening the scale sends a scale event but leaves the current minimum at 70.
    model.setMinMax(this, 0, 200);
    assertEquals("scale 0.0..200.0", recorder.events.get(1));
    assertEquals(70, model.getCurrentMinimum(), 0);

    assertFalse(model.isInvertedScale());
    // A minimum above the maximum marks the scale as inverted.
    assertTrue(new SimpleRangeSliderModel(100, 0).isInvertedScale());
  }

  @Test
  public void resetOnInvertedScaleStartsAtTheCurrentMinimumAndShiftsBackToTheMaximum() {
    SimpleRangeSliderModel model = new SimpleRangeSliderModel(100, 0, 0, 30);
    model.setValues(this, 90, 80);
    // On the inverted scale 100..0 the extent runs downward: from 90 it gives 90..60, which fits.
    model.reset(this);
    assertEquals(90, model.getCurrentMinimum(), 0);
    assertEquals(60, model.getCurrentMaximum(), 0);
    assertEquals(30, model.getCurrentExtent(), 0);
    model.setValues(this, 20, 10);
    // From 20 the extent would reach -10, past the end 0, so the range shifts back to 30..0.
    model.reset(this);
    assertEquals(30, model.getCurrentMinimum(), 0);
    assertEquals(0, model.getCurrentMaximum(), 0);
  }

  @Test
  public void resetSelectsTheWholeScaleWhenItFitsAndIsSilentWhenNothingMoves() {
    SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100);
    Recorder recorder = new Recorder();
    model.addSliderListener(recorder);
    model.setValues(this, 20, 40);
    // Without an extent argument, reset selects the whole scale 0..100.
    model.reset(this);
    assertTrue(model.isFullRange());
    // A second reset, and a setMinMax with the same bounds, change nothing and add no events.
    model.reset(this);
    model.setMinMax(this, 0, 100);
    assertEquals(List.of("changed 20.0..40.0 from 0.0..100.0", "changed 0.0..100.0 from 20.0..40.0"),
        recorder.events);
  }
}
