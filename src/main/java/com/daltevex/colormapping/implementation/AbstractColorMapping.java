/*
 * Keeps the listeners of a color mapping and calls each one when a subclass reports a change
 * through notifyColormappingChanged. A listener is stored either directly or inside a weak
 * wrapper. A wrapper whose target has been garbage collected removes itself from the list the next
 * time a change is sent. Add, remove and clear lock on the list, while notification walks it
 * without the lock.
 */
package com.daltevex.colormapping.implementation;

import com.daltevex.colormapping.ColorMapping;
import com.daltevex.colormapping.ColorMappingListener;
import com.daltevex.common.collection.Lists;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * An abstract implementation of a color mapping which uses listener registration for change notification.
 *
 * @param <E> the type of elements
 */
public abstract class AbstractColorMapping<Color, E, C> implements ColorMapping<Color, E, C> {

    private final List<ColorMappingListener<E,C>> listeners = Lists.copyOnWriteArrayList();

    @Override
    public void addColormappingListener(final ColorMappingListener<E,C> listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void addWeakColormappingListener(final ColorMappingListener<E,C> listener) {
        synchronized (listeners) {
            // The list keeps only the wrapper, so the caller's own reference is what keeps the
            // listener alive.
            listeners.add(new WeakColorMappingListener(listener));
        }
    }

    @Override
    public void removeColormappingListener(final ColorMappingListener<E,C> listener) {
        synchronized (listeners) {
            // Only a wrapper passes itself here, when its target is gone, so it is removed by
            // identity rather than by comparing targets.
            if (listener instanceof WeakColorMappingListener) {
                final boolean result = listeners.remove(listener);
                assert result : listener;
            } else {
                ColorMappingListener<E,C> found = null;
                // Weak entries are unwrapped so a caller can remove a listener by the object it
                // passed to addWeakColormappingListener; a collected entry gives null and never
                // matches.
                for (final ColorMappingListener<E,C> cur : listeners) {
                    final ColorMappingListener<E,C> l;
                    if (cur instanceof WeakColorMappingListener) {
                        l = ((WeakColorMappingListener) cur).getListener();
                    } else {
                        l = cur;
                    }
                    if (listener.equals(l)) {
                        // The scan goes on after a match, so with duplicates only the last
                        // matching entry is removed per call.
                        found = cur;
                    }
                }
                if (found != null) {
                    final boolean result = listeners.remove(found);
                    assert result : listener;
                }
            }
        }
    }

    @Override
    public void removeColormappingListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }
    
    protected void notifyColormappingChanged() {
        for (final ColorMappingListener<E,C> listener : listeners) {
            listener.colorMappingChanged();
        }
    }

    /**
     * A weak reference color mapping listener.
     *
     * @param <E> the type of elements
     */
    private final class WeakColorMappingListener<E> implements ColorMappingListener<E,C> {
        private final WeakReference<ColorMappingListener<E,C>> listenerReference;
        private AbstractColorMapping mapping;

        public WeakColorMappingListener(final ColorMappingListener<E,C> listener) {
            listenerReference = new WeakReference<ColorMappingListener<E,C>>(listener);
            mapping = AbstractColorMapping.this;
        }

        @Override
        public final void colorMappingChanged() {
            final ColorMappingListener<E,C> listener = getListener();
            if (listener != null) {
                listener.colorMappingChanged();
            } else {
                // The wrapper cleans itself up lazily, so a dead listener stays in the list until
                // the first change after its collection.
                mapping.removeColormappingListener(this);
            }
        }

        public final ColorMappingListener<E,C> getListener() {
            return listenerReference.get();
        }
    }
}
