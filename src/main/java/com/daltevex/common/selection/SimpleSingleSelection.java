package com.daltevex.common.selection;

import java.util.Objects;

/**
 * A single selection holding its element; selecting the element already selected tells nobody.
 */
public class SimpleSingleSelection<E> extends AbstractSingleSelection<E> {

    private E selected;

    public SimpleSingleSelection() {
        this(null);
    }

    public SimpleSingleSelection(E selected) {
        this.selected = selected;
    }

    @Override
    public E getSelected() {
        return selected;
    }

    @Override
    public void setSelected(E element) {
        // Objects.equals, so null to null, or an equal but distinct element, is no change, and the
        // old instance stays.
        if (!Objects.equals(selected, element)) {
            selected = element;
            notifySingleSelectionChanged();
        }
    }
}
