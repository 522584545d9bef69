package com.daltevex.plot.guide;

import java.util.Date;

/**
 * An axis tick that is pegged to a specific date/time.
 *
 */
public class DateTick extends ValueTick {

  /** The corresponding date. */
  private final Date date;

  /**
   * Creates a new instance.
   *
   * @param date              the date.
   * @param label             the tick label.
   * @param textAnchor        the text anchor point.
   * @param rotationAnchor    the rotation anchor point.
   * @param angle             the angle (in radians).
   */
  public DateTick(Date date, String label, Tick.TextAnchor textAnchor,
                  Tick.TextAnchor rotationAnchor, double angle) {
    // Defaults to a major tick.
    this(ValueTick.TickType.Major, date, label, textAnchor, rotationAnchor, angle);
  }

  /**
   * Creates a new instance.
   *
   * @param type              the tick type.
   * @param date              the date.
   * @param label             the tick label.
   * @param textAnchor        the text anchor point.
   * @param rotationAnchor    the rotation anchor point.
   * @param angle             the angle (in radians).
   */
  public DateTick(ValueTick.TickType type, Date date, String label, Tick.TextAnchor textAnchor,
                  Tick.TextAnchor rotationAnchor, double angle) {
    // The tick's numeric value is the date in epoch milliseconds, so a null date throws
    // NullPointerException here.
    super(type, date.getTime(), label, textAnchor, rotationAnchor, angle);
    this.date = date;
  }

  /**
   * Tests this object for equality with an arbitrary object.
   *
   * @param obj  the other object (<code>null</code> permitted).
   *
   * @return A boolean.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof DateTick)) {
      return false;
    }
    DateTick that = (DateTick) obj;
    // Ticks are equal only if their dates match under e.a and the inherited fields also match.
    if (!e.a(this.date, that.date)) {
      return false;
    }
    return super.equals(obj);
  }

  /**
   * Returns a hash code for this object.
   *
   * @return A hash code.
   */
  @Override
  public int hashCode() {
    // The hash depends on the date alone.
    return date.hashCode();
  }
}
