/*
 * Derives a single selection's membership, count, iteration and clearing from the subclass's
 * getSelected and setSelected. Subclasses call notifySingleSelectionChanged after their value
 * changes. It tells the single-selection listeners first and then the selection listeners kept by
 * the superclass. Weak listeners are wrapped so they drop out once collected.
 */
package com.daltevex.common.selection;

import com.daltevex.common.collection.Lists;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * A single selection built on {@link #getSelected()}; keeps the single-selection listeners,
 * plain and weak, besides the selection listeners.
 */
public abstract class AbstractSingleSelection<E> extends AbstractSelection<E> implements MutableSingleSelection<E> {

    /**
     * This list is separate from the superclass's listener list, and notifySingleSelectionChanged
     * tells both.
     */
    private final List<SingleSelectionListener<E>> singleListeners = Lists.copyOnWriteArrayList();

    @Override
    public boolean isSelected(E element) {
        E selected = getSelected();
        // A null argument is never selected, even when nothing is selected: isSelected(null)
        // returns false.
        return selected != null && Objects.equals(selected, element);
    }

    @Override
    public int getSelectedCount() {
        // The count is always 0 or 1, and it is 1 exactly when getSelected returns non-null.
        return getSelected() != null ? 1 : 0;
    }

    @Override
    public Iterator<E> iterator() {
        E selected = getSelected();
        return selected != null ? Collections.singletonList(selected).iterator() : Collections.<E>emptyIterator();
    }

    @Override
    public void clearSelection() {
        // Clearing goes through setSelected, so the subclass's own change check and notification
        // apply to it too.
        setSelected(null);
    }

    @Override
    public void addSingleSelectionListener(SingleSelectionListener<E> listener) {
        singleListeners.add(listener);
    }

    @Override
    public void addWeakSingleSelectionListener(SingleSelectionListener<E> listener) {
        singleListeners.add(new WeakSingleSelectionListener(listener));
    }

    @Override
    public void removeSingleSelectionListener(SingleSelectionListener<E> listener) {
        singleListeners.remove(listener);
    }

    /**
     * Tells the single-selection listeners, then the selection listeners.
     */
    protected void notifySingleSelectionChanged() {
        // One event object is shared by every single-selection listener in this round.
        SingleSelectionEvent<E> event = new SingleSelectionEvent<>();
        for (SingleSelectionListener<E> listener : singleListeners) {
            listener.selectionChanged(event);
        }
        // Selection listeners hear the change only after every single-selection listener has run.
        notifySelectionChanged(new SelectionEvent<>());
    }

    /**
     * Holds its listener weakly; once the listener is collected, removes itself on the next
     * notification.
     */
    private final class WeakSingleSelectionListener implements SingleSelectionListener<E> {
        private final WeakReference<SingleSelectionListener<E>> listenerRef;

        WeakSingleSelectionListener(SingleSelectionListener<E> listener) {
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void selectionChanged(SingleSelectionEvent<E> event) {
            SingleSelectionListener<E> listener = listenerRef.get();
            if (listener != null) {
                listener.selectionChanged(event);
            } else {
                // Removes this wrapper, the object actually held in the list, since the collected
                // listener can no longer be reached.
                removeSingleSelectionListener(this);
            }
        }
    }
}
