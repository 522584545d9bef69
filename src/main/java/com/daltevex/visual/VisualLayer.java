package com.daltevex.visual;

/**
 * The objects of one kind that a view draws, such as the selected ones; iterating it yields them.
 * Its listeners hear each change.
 *
 * @param <O> the type of the objects
 */
public interface VisualLayer<O> extends Iterable<O> {

    /**
     * True when the layer has objects to draw.
     */
    boolean isActive();

    /**
     * The index runs 0..getObjectCount()-1 within this layer.
     */
    O getObject(int index);

    int getObjectCount();

    /**
     * Yields the layer's objects among those at the indexes from to to, both inclusive.
     */
    Iterable<O> iterable(int from, int to);

    /**
     * Listeners hear each change to the layer's objects.
     */
    void addVisualListener(VisualListener visualListener);

    void removeVisualListener(VisualListener visualListener);
}
