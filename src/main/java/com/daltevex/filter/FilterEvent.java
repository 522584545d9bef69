package com.daltevex.filter;

/**
 * Tells that a filter changed; listeners read which objects are filtered from the filter itself.
 */
public class FilterEvent<O> {
}
