package com.daltevex.slider;

/**
 * Behavior of a slider. It's the model for behavior and should be
 * implemented as such. All model properties should be listened
 * by the view to change its appearance.
 *
 */
public interface SliderBehavior {

  /**
   * Moves current range minimum to upper or lower limit (depending on current scale).
   */
  void stepMinPressed();

  /**
   * Moves current range maximum to upper or lower limit (depending on current scale).
   */
  void stepMaxPressed();

  /**
   * Changes the current range minimum and maximum.
   *
   * @param min the new range minimum
   * @param max the new range maximum
   */
  void rangeMoved(double min, double max);

  /**
   * Changes the current range minimum.
   *
   * @param min the new range minimum
   */
  void minMoved(double min);

  /**
   * Changes the current range maximum.
   *
   * @param max the new range maximum
   */
  void maxMoved(double max);
}
