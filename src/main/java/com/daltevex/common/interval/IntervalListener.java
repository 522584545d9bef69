/*
 * Receives an interval's start and end before and after each change.
 */
package com.daltevex.common.interval;

public interface IntervalListener {

    void intervalChanged(IntervalEvent event);
}
