package com.daltevex.igraphics;

/**
 * Called back with the value of a picked shape.
 */
public interface ICallback<T> {

    /**
     * Receives the value that was attached to the picked shape.
     */
    void call(T value);
}
