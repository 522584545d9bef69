/*
 * A callback told, through an event with no content, that a single selection changed.
 */
package com.daltevex.common.selection;

public interface SingleSelectionListener<E> {

    void selectionChanged(SingleSelectionEvent<E> event);
}
