package com.daltevex.common.interval;

/**
 * An interval from a start to an end, where the end is the start plus the extent; the extent may
 * be negative.
 */
public interface Interval {

    double getStart();

    double getEnd();

    /**
     * A negative extent puts the end below the start, and zero makes them equal.
     */
    double getExtent();

    void addIntervalListener(IntervalListener listener);

    void removeIntervalListener(IntervalListener listener);
}
