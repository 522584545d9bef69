package com.daltevex.common.selection;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A selection holding its elements in the order they were given. Each change puts a new set in
 * place, so an iteration already under way walks the selection as it was.
 */
public class SimpleSelection<E> extends AbstractSelection<E> implements MutableSelection<E> {

    /**
     * Starts as the shared empty set, which is never modified, since each change builds a new set.
     */
    private Set<E> selected = Collections.emptySet();

    @Override
    public boolean isSelected(E element) {
        return selected.contains(element);
    }

    @Override
    public int getSelectedCount() {
        return selected.size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableSet(selected).iterator();
    }

    /**
     * Selecting the elements already selected tells nobody.
     */
    @Override
    public void setSelected(Iterable<E> elements) {
        Set<E> newSelected = new LinkedHashSet<>();
        for (E element : elements) {
            // Duplicates collapse into one, keeping the position of the first.
            newSelected.add(element);
        }
        // Set equality ignores order, so reordering the same elements notifies nobody and keeps
        // the old order.
        if (!newSelected.equals(selected)) {
            selected = newSelected;
            notifySelectionChanged(new SelectionEvent<>());
        }
    }
}
