/*
 * A callback told, through an event with no content, that a selection changed.
 */
package com.daltevex.common.selection;

public interface SelectionListener<E> {

    void selectionChanged(SelectionEvent<E> event);
}
