package com.daltevex.common.selection;

/**
 * Tells that a single selection changed; listeners read the new element from the selection
 * itself.
 */
public class SingleSelectionEvent<E> {
}
