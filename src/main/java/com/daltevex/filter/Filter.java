package com.daltevex.filter;

/**
 * Tells which objects are filtered out; its listeners hear each change.
 *
 * @param <O> the type of the objects
 */
public interface Filter<O> {

    /**
     * True when the object is filtered out; any object may be asked about.
     */
    boolean isFiltered(Object object);

    /**
     * The number of objects filtered out.
     */
    int getFilteredCount();

    /**
     * True when at least one object is filtered out.
     */
    boolean isActive();

    /**
     * Unlike addWeakFilterListener, this keeps the listener reachable for as long as the filter
     * is.
     */
    void addFilterListener(FilterListener<O> listener);

    /**
     * Keeps only a weak reference to the listener, so it is dropped once nothing else holds it.
     */
    void addWeakFilterListener(FilterListener<O> listener);
}
