package com.daltevex.filter;

/**
 * A filter whose objects can be filtered out and back in; its listeners hear each change.
 */
public interface MutableIndexFilter<O> extends Filter<O> {

    /**
     * Filters the object out when filtered is true, else back in.
     */
    void setFiltered(O object, boolean filtered);

    /**
     * Filters every object back in.
     */
    void clearFilter();
}
