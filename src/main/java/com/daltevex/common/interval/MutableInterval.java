package com.daltevex.common.interval;

/**
 * An interval that can be moved; its listeners hear each change.
 */
public interface MutableInterval extends Interval {

    /**
     * Takes an extent, not an end: setValue(10, 20) spans 10 to 30.
     */
    void setValue(double start, double extent);
}
