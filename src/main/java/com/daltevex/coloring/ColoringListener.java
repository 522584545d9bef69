/*
 * Receives the event a coloring sends when its colours change.
 */
package com.daltevex.coloring;

import com.daltevex.coloring.implementation.ColoringEvent;

public interface ColoringListener<E> {

    void coloringChanged(ColoringEvent<E> event);
}
