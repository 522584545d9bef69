package com.daltevex.coloring;

/**
 * Tells which objects have been given a colour of their own; its listeners hear each change.
 *
 * @param <Color> the native colour type
 * @param <E>     the type of the objects
 */
public interface Coloring<Color, E> {

    /**
     * True only for objects that were given a colour of their own.
     */
    boolean isColored(E element);

    /**
     * The number of objects that have a colour.
     */
    int getColoredCount();

    void addColoringListener(ColoringListener<E> listener);

    /**
     * Keeps only a weak reference to the listener, so it is dropped once nothing else holds it.
     */
    void addWeakColoringListener(ColoringListener<E> listener);

    /**
     * Removes the listener, whether it was added plainly or weakly.
     */
    void removeColoringListener(ColoringListener<E> listener);

    /**
     * Drops every listener at once, whether added plainly or weakly.
     */
    void removeColoringListeners();
}
