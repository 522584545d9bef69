package com.daltevex.plot.guide;

/**
 * A tick on a value axis: its value and its label text (empty for a tick without label).
 */
public class ValueTick {
  /**
   * Immutable: the value and text are fixed once the tick is built.
   */
  private final double value;
  private final String text;

  public ValueTick(double value, String text) {
    this.value = value;
    this.text = text;
  }

  public double getValue() {
    return value;
  }

  public String getText() {
    return text;
  }
}
