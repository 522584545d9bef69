package com.daltevex.common.selection;

/**
 * A selection of at most one element. Its selection listeners and its single-selection listeners
 * both hear each change.
 *
 * @param <E> the type of the element
 */
public interface SingleSelection<E> extends Selection<E> {

    /**
     * Returns the selected element, or null when none is selected.
     */
    E getSelected();

    /**
     * These listeners hear a change before the selection listeners do.
     */
    void addSingleSelectionListener(SingleSelectionListener<E> listener);

    /**
     * Keeps only a weak reference to the listener, so it is dropped once nothing else holds it.
     */
    void addWeakSingleSelectionListener(SingleSelectionListener<E> listener);

    /**
     * Does not find a listener added weakly; that one goes once it is collected.
     */
    void removeSingleSelectionListener(SingleSelectionListener<E> listener);
}
