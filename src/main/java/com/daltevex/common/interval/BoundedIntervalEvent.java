package com.daltevex.common.interval;

/**
 * Tells that the bounds of a bounded interval changed; listeners read the new bounds from it.
 */
public class BoundedIntervalEvent {
}
