package com.daltevex.common.selection;

/**
 * A single selection that can be changed; its listeners hear each change.
 */
public interface MutableSingleSelection<E> extends SingleSelection<E> {

    /**
     * Selects the element; null selects none.
     */
    void setSelected(E element);

    /**
     * In AbstractSingleSelection this is setSelected(null).
     */
    void clearSelection();
}
