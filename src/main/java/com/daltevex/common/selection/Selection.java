package com.daltevex.common.selection;

/**
 * A set of selected elements; iterating it yields them.
 *
 * @param <E> the type of the elements
 */
public interface Selection<E> extends Iterable<E> {

    /**
     * True when at least one element is selected.
     */
    boolean isActive();

    /**
     * Membership goes by equals, not identity, in the implementations here.
     */
    boolean isSelected(E element);

    /**
     * 0 when nothing is selected; single selections never exceed 1.
     */
    int getSelectedCount();

    void addSelectionListener(SelectionListener<E> listener);

    /**
     * Keeps only a weak reference to the listener, so it is dropped once nothing else holds it.
     */
    void addWeakSelectionListener(SelectionListener<E> listener);

    void removeSelectionListener(SelectionListener<E> listener);
}
