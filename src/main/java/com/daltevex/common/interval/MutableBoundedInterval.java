package com.daltevex.common.interval;

/**
 * A bounded interval whose value and bounds can be changed.
 */
public interface MutableBoundedInterval extends BoundedInterval, MutableInterval {

    /**
     * Sets both bounds with a single notification rather than one for each bound.
     */
    void setMinMax(double minimum, double maximum);

    void setMinimum(double minimum);

    void setMaximum(double maximum);
}
