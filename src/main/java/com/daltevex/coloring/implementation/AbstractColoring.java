/*
 * Keeps the listener list for a coloring and sends change events to every entry in it. Listeners
 * are stored either directly or wrapped in a weak-reference adapter. Removal finds a listener
 * whether it was stored directly or inside such an adapter. Add, remove and clear synchronize on
 * the list, while notifyColoringChanged iterates it without that lock. A weak adapter whose target
 * has been collected removes itself when an event reaches it.
 */
package com.daltevex.coloring.implementation;

import com.daltevex.coloring.Coloring;
import com.daltevex.coloring.ColoringListener;
import com.daltevex.common.collection.Lists;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class AbstractColoring<Color, E> implements Coloring<Color, E> {
    /**
     * Plain listeners and WeakColoringListener adapters sit side by side here; each add appends,
     * so notification follows insertion order.
     */
    private final List<ColoringListener<E>> listeners = Lists.copyOnWriteArrayList();

    @Override
    public void addColoringListener(ColoringListener<E> listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Will only keep a weak reference to listener. Thus, if noone else is referencing the listener, it will be removed
     * without warning.
     *
     * @param listener the listener
     */
    @Override
    public void addWeakColoringListener(ColoringListener<E> listener) {
        synchronized (listeners) {
            listeners.add(new WeakColoringListener<>(listener));
        }
    }

    @Override
    public void removeColoringListener(ColoringListener<E> listener) {
        synchronized (listeners) {
            // A weak adapter is matched by list equality against the stored entry, which is how a
            // collected adapter drops itself.
            if (listener instanceof AbstractColoring.WeakColoringListener) {
                boolean remove = listeners.remove(listener);
                assert remove : listener;
            } else {
                // For a plain listener, the scan matches an entry equal to it or a weak adapter
                // whose referent equals it; if several match, only the last one found is removed.
                ColoringListener found = null;
                for (ColoringListener l : listeners) {
                    ColoringListener target;
                    if (l instanceof AbstractColoring.WeakColoringListener) {
                        target = ((AbstractColoring.WeakColoringListener) l).getListener();
                    } else {
                        target = l;
                    }
                    if (listener.equals(target)) {
                        found = l;
                    }
                }
                if (found != null) {
                    boolean remove = listeners.remove(found);
                    assert remove : listener;
                }
            }
        }
    }

    @Override
    public void removeColoringListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    /**
     * No lock is taken here, unlike in the add and remove methods.
     */
    protected void notifyColoringChanged(ColoringEvent<E> coloringEvent) {
        for (ColoringListener<E> listener : listeners) {
            listener.coloringChanged(coloringEvent);
        }
    }

    private final class WeakColoringListener<E> implements ColoringListener<E> {
        private final WeakReference<ColoringListener<E>> listenerRef;

        public WeakColoringListener(ColoringListener<E> listener) {
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public final void coloringChanged(ColoringEvent<E> coloringEvent) {
            ColoringListener<E> listener = getListener();
            if (listener != null) {
                listener.coloringChanged(coloringEvent);
            } else {
                // The referent is gone, so the adapter takes itself out of the owning coloring's
                // list and the event goes nowhere through it.
                removeColoringListener((ColoringListener) this);
            }
        }

        public final ColoringListener<E> getListener() {
            return listenerRef.get();
        }
    }
}
