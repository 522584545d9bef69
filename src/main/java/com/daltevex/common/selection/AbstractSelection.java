package com.daltevex.common.selection;

import com.daltevex.common.collection.Lists;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Keeps the selection listeners, plain and weak, of a selection.
 */
public abstract class AbstractSelection<E> implements Selection<E> {

    private final List<SelectionListener<E>> listeners = Lists.copyOnWriteArrayList();

    @Override
    public boolean isActive() {
        // Depends only on the count, so subclasses need only report getSelectedCount.
        return getSelectedCount() > 0;
    }

    @Override
    public void addSelectionListener(SelectionListener<E> listener) {
        listeners.add(listener);
    }

    @Override
    public void addWeakSelectionListener(SelectionListener<E> listener) {
        // The list holds the wrapper, so removing the original listener by identity does not find
        // it; the wrapper leaves only once the listener is collected.
        listeners.add(new WeakSelectionListener(listener));
    }

    @Override
    public void removeSelectionListener(SelectionListener<E> listener) {
        listeners.remove(listener);
    }

    /**
     * Iterates a snapshot, so a weak wrapper removing itself does not disturb the loop.
     */
    protected void notifySelectionChanged(SelectionEvent<E> event) {
        for (SelectionListener<E> listener : listeners) {
            listener.selectionChanged(event);
        }
    }

    /**
     * Holds its listener weakly; once the listener is collected, removes itself on the next
     * notification.
     */
    private final class WeakSelectionListener implements SelectionListener<E> {
        private final WeakReference<SelectionListener<E>> listenerRef;

        WeakSelectionListener(SelectionListener<E> listener) {
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void selectionChanged(SelectionEvent<E> event) {
            SelectionListener<E> listener = listenerRef.get();
            if (listener != null) {
                listener.selectionChanged(event);
            } else {
                // Takes effect for later notifications; this one already skipped the collected
                // listener.
                removeSelectionListener(this);
            }
        }
    }
}
