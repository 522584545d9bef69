/*
 * Called synchronously after each filter change; the event names no objects.
 */
package com.daltevex.filter;

public interface FilterListener<O> {

    void filterChanged(FilterEvent<O> event);
}
