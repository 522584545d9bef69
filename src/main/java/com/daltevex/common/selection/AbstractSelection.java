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
        return getSelectedCount() > 0;
    }

    @Override
    public void addSelectionListener(SelectionListener<E> listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void addWeakSelectionListener(SelectionListener<E> listener) {
        synchronized (listeners) {
            listeners.add(new WeakSelectionListener(listener));
        }
    }

    @Override
    public void removeSelectionListener(SelectionListener<E> listener) {
        synchronized (listeners) {
            // A weak wrapper is removed by identity; a plain listener is matched against both
            // plain entries and the listeners held by weak wrappers, and the last match is removed.
            if (listener instanceof AbstractSelection.WeakSelectionListener) {
                listeners.remove(listener);
            } else {
                SelectionListener<E> found = null;
                for (SelectionListener<E> l : listeners) {
                    SelectionListener<E> l2 = l instanceof AbstractSelection.WeakSelectionListener
                            ? ((WeakSelectionListener) l).getListener() : l;
                    if (listener.equals(l2)) {
                        found = l;
                    }
                }
                if (found != null) {
                    listeners.remove(found);
                }
            }
        }
    }

    /**
     * Iterates a snapshot, so a weak wrapper removing itself does not disturb the loop.
     */
    protected void notifySelectionChanged(SelectionEvent<E> event) {
        for (SelectionListener<E> listener : listeners) {
            listener.selectionChanged(event);
        }
    }

    private final class WeakSelectionListener implements SelectionListener<E> {
        private final WeakReference<SelectionListener<E>> listenerRef;

        WeakSelectionListener(SelectionListener<E> listener) {
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void selectionChanged(SelectionEvent<E> event) {
            SelectionListener<E> listener = getListener();
            if (listener != null) {
                listener.selectionChanged(event);
            } else {
                // The referent was collected: the wrapper removes itself on the first
                // notification after that.
                removeSelectionListener(this);
            }
        }

        SelectionListener<E> getListener() {
            return listenerRef.get();
        }
    }
}
