package com.daltevex.visual;

/**
 * The objects a view draws, each at an index 0..{@link #getObjectCount()}-1.
 *
 * @param <O> the type of the objects
 */
public interface VisualObjects<O> {

    /**
     * The index must lie in 0..getObjectCount()-1.
     */
    O getObject(int index);

    int getObjectCount();
}
