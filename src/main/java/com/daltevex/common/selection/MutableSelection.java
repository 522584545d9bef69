package com.daltevex.common.selection;

/**
 * A selection that can be changed; its listeners hear each change.
 */
public interface MutableSelection<E> extends Selection<E> {

    /**
     * Makes the given elements the selection, in place of the current ones.
     */
    void setSelected(Iterable<E> elements);
}
