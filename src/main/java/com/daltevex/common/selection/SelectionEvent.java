package com.daltevex.common.selection;

/**
 * Tells that a selection changed; listeners read the new selection from the selection itself.
 */
public class SelectionEvent<E> {
}
