package com.daltevex.common.interval;

/**
 * An interval within bounds from a minimum to a maximum (the maximum may lie below the minimum,
 * for an inverted scale). Interval listeners hear the interval move; bounded-interval listeners
 * hear the bounds change.
 */
public interface BoundedInterval extends Interval {

    /**
     * The bounds need not be ordered; a maximum below the minimum marks an inverted scale.
     */
    double getMinimum();

    double getMaximum();

    /**
     * The smallest extent the interval may take; 0 for none.
     */
    double getMinimumExtent();

    /**
     * The largest extent the interval may take.
     */
    double getMaximumExtent();

    /**
     * These listeners hear only bound changes; moving the interval reaches interval listeners
     * instead.
     */
    void addBoundedIntervalListener(BoundedIntervalListener listener);

    void removeBoundedIntervalListener(BoundedIntervalListener listener);
}
