package com.daltevex.colormapping;

/**
 * Colours elements of type E after their values in a column of type C; its listeners hear each
 * change of the colours it gives.
 *
 * @param <Color> the native colour type
 * @param <E>     the type of the elements
 * @param <C>     the type of the columns
 */
public interface ColorMapping<Color, E, C> {

    /**
     * True when the mapping colours elements.
     */
    boolean isActive();

    /**
     * The listener is held strongly until it is removed.
     */
    void addColormappingListener(ColorMappingListener<E, C> listener);

    /**
     * Keeps only a weak reference to the listener, so it is dropped once nothing else holds it.
     */
    void addWeakColormappingListener(ColorMappingListener<E, C> listener);

    /**
     * Removes the listener, whether it was added plainly or weakly.
     */
    void removeColormappingListener(ColorMappingListener<E, C> listener);

    /**
     * Drops every listener, whether added plainly or weakly.
     */
    void removeColormappingListeners();
}
