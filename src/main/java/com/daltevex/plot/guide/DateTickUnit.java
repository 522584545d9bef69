package com.daltevex.plot.guide;

import com.daltevex.crossplatform.CPCalendar;
import com.daltevex.crossplatform.CPCalendarFactory;
import com.daltevex.crossplatform.CPTimeZone;
import com.daltevex.format.CPFormat;

import java.util.Date;

/**
* A class representing a particular unit for a date/time tick.
*
*/
class DateTickUnit extends i {
  /** The unit type. */
  private final b unitType;

  /** The multiple of the unit type. */
  private final int multiple;

  /** The unit type for rolls. */
  private final b rollUnitType;

  /** The multiple of the roll unit type. */
  private final int rollMultiple;

  /** The date formatter. */
  private final CPFormat formatter;

  /** The factory for calendars used in calendar calculations. */
  private final CPCalendarFactory calendarFactory;

  /**
   * An index that indicates whether the tick is large, medium or small
   * relative to others defined on an axis.
   */
  private final int unitIndex;

  /**
   * Creates a date tick unit.
   *
   * @param unit            the unit.
   * @param formatter       the date formatter.
   * @param calendarFactory the calendar factory.
   */
  DateTickUnit(b unit, CPFormat formatter, CPCalendarFactory calendarFactory) {
    this(unit, 1, unit, 1, formatter, calendarFactory);
  }

  /**
   * Creates a date tick unit.
   *
   * @param unit            the unit.
   * @param multiple        the multiple of the unit.
   * @param rollUnit        the unit for the roll.
   * @param rollMultiple    the multiple of the roll unit.
   * @param formatter       the date formatter.
   * @param calendarFactory the calendar factory.
   */
  DateTickUnit(b unit, int multiple, b rollUnit,
                      int rollMultiple, CPFormat formatter, CPCalendarFactory calendarFactory) {
    // The size passed up is a fixed constant times multiple, computed as long. For example, the
    // fourth branch with multiple 2 gives 7200000, and the last branch gives multiple itself. Any
    // other unit gives -1 whatever the multiple. A null unit throws NullPointerException here,
    // before the assertions below run.
    super(unit.equals(b.a)
          ?  31536000000L * multiple :
                unit.equals(b.b)
                ?   2678400000L * multiple :
                unit.equals(b.c)
                      ?     86400000L * multiple :
                      unit.equals(b.d)
                            ?      3600000L * multiple :
                            unit.equals(b.e)
                                  ?        60000L * multiple :
                                  unit.equals(b.f)
                                        ?         1000L * multiple :
                                        unit.equals(b.g)
                                              ?            multiple :
                                              -1L);
    // These assertions run only after super has received the size, and only when assertions are
    // enabled.
    assert formatter != null;
    assert multiple > 0;
    assert rollMultiple > 0;
    this.unitType = unit;
    this.multiple = multiple;
    this.rollUnitType = rollUnit;
    this.rollMultiple = rollMultiple;
    this.formatter = formatter;
    this.calendarFactory = calendarFactory;
    b u = unit;
    assert u != null;
    // Index runs from 0 to 6 in the same branch order as the size above, and is -1 for any other
    // unit.
    this.unitIndex = u.equals(b.a)
          ? 0
          : u.equals(b.b)
                ? 1
                : u.equals(b.c)
                      ? 2
                      : u.equals(b.d)
                            ? 3
                            : u.equals(b.e)
                                  ? 4
                                  : u.equals(b.f)
                                        ? 5
                                        : u.equals(b.g)
                                              ? 6
                                              : -1;
  }

  /**
   * Returns the multiple of the unit (for example, if the unit is
   * {@link b#c} and the multiple is 7, the tick unit
   * would be every 7 days).
   *
   * @return The multiple.
   */
  final int getMultiple() {
    return this.multiple;
  }

  @Override
  public String valueToString(double milliseconds) {
    // The cast truncates fractional milliseconds, so 1500.9 formats as 1500, and NaN becomes 0.
    return this.formatter.format(new Date((long) milliseconds));
  }

  /**
   * Formats a date using the formatter.
   *
   * @param date  the date to format.
   *
   * @return The date as a string.
   */
  final String format(Date date) {
    return this.formatter.format(date);
  }

  /**
   * Adds the multiple of the unit to the specified date.
   *
   * @param time  the time to be adjusted.
   * @param zone  the time zone.
   *
   * @return The adjusted time.
   */
  final Date addUnits(Date time, CPTimeZone zone) {
    // A fresh calendar per call, so the zone of one call never affects another.
    CPCalendar calendar = calendarFactory.getInstance(zone);
    calendar.setTime(time);
    // Adds multiple steps of the unit's calendar field. The roll unit and roll multiple are not
    // used here.
    calendar.add(unitType.a(), multiple);
    return calendar.getTime();
  }

  /**
   * Returns the calendar field that corresponds to the unit.
   *
   * @return The calendar field.
   *
   */
  final int getCalendarField() {
    return this.unitType.a();
  }

  /**
   * Returns an index used to determine the size of the tick unit.
   * <P>
   * This method is intended for specialised purposes, to determine that, for
   * example, the "day" tick unit is smaller than the "month" tick unit, etc.
   *
   * @return The index.
   */
  final int getUnitIndex() {
    return this.unitIndex;
  }

  /**
   * Returns the "step" (the space between ticks) for the unit.
   * @return The step.
   */
  final int getStep() {
    // Same value as getMultiple.
    return this.multiple;
  }

}
