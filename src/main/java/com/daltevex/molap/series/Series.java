package com.daltevex.molap.series;

/**
 * A one-dimensional run of values taken from a data frame, such as one of its rows.
 */
public interface Series {
}
