/*
 * Keeps the listener list for a mutable two-dimensional screen transform and lets subclasses
 * broadcast changes through notifyTransformChanged. A listener is added either directly or inside
 * a weak wrapper that does not keep it reachable. Once a wrapped listener has been collected, its
 * wrapper removes itself from the list at the next notification. Adding, removing and clearing
 * lock on the list, while notification iterates without taking the lock.
 */
package com.daltevex.transform.twod;

import com.daltevex.common.collection.Lists;
import com.daltevex.transform.ScreenTransformEvent;
import com.daltevex.transform.ScreenTransformListener;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class AbstractMutableTwoDScreenTransform extends AbstractTwoDScreenTransform implements MutableTwoDScreenTransform {

    private final List<ScreenTransformListener> listeners = Lists.copyOnWriteArrayList();

    protected AbstractMutableTwoDScreenTransform() {
    }

    @Override
    public void addScreenTransformListener(ScreenTransformListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void addWeakScreenTransformListener(ScreenTransformListener listener) {
        synchronized (listeners) {
            listeners.add(new WeakScreenTransformListener(listener));
        }
    }

    @Override
    public void removeScreenTransformListener(ScreenTransformListener listener) {
        // Accepts either a wrapper or the listener itself; a null listener throws
        // NullPointerException as soon as the list has an entry to compare it with.
        synchronized (listeners) {
            if (listener instanceof WeakScreenTransformListener) {
                // Path taken by a wrapper removing itself after its listener was collected; the
                // assertion, checked only with -ea, expects the wrapper still to be registered.
                final boolean removed = listeners.remove(listener);
                assert removed :listener;
            }
            else {
                // Special handling of weak listener wrapping;
                ScreenTransformListener listenerToRemove = null;
                // Matches plain and weakly wrapped entries alike and keeps the last match, so one
                // call removes one entry. With [A, Weak(A)] registered, removing A drops Weak(A)
                // and leaves A. A listener with no match is ignored.
                for(ScreenTransformListener registeredListener : listeners) {
                    ScreenTransformListener l = registeredListener;
                    if (l instanceof WeakScreenTransformListener) {
                        l = ((WeakScreenTransformListener) registeredListener).getListener();
                    }
                    if (listener.equals(l)) {
                        listenerToRemove = registeredListener;
                    }
                }
                if (listenerToRemove != null) {
                    final boolean removed = listeners.remove(listenerToRemove);
                    assert removed :listener;
                }
            }
        }
    }

    @Override
    public void removeScreenTransformListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    /**
     * Called by subclasses after a change; every registered entry, weak wrappers included,
     * receives the same event object.
     */
    protected void notifyTransformChanged(final ScreenTransformEvent event) {
        for (ScreenTransformListener listener : listeners) {
            listener.transformChanged(event);
        }
    }

    /**
     * Inner class holding the listener weakly and the transform strongly, so registration alone
     * does not keep the listener reachable.
     */
    private final class WeakScreenTransformListener implements ScreenTransformListener {
        private final WeakReference<ScreenTransformListener> listenerRef;
        private AbstractMutableTwoDScreenTransform transform;

        public WeakScreenTransformListener(ScreenTransformListener listener) {
            super();
            this.transform = AbstractMutableTwoDScreenTransform.this;
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public final void transformChanged(final ScreenTransformEvent event) {
            ScreenTransformListener listener;
            if ((listener = getListener()) != null) {
                listener.transformChanged(event);
            }
            else {
                // The listener has been collected, so this wrapper unregisters itself and later
                // notifications no longer reach it.
                transform.removeScreenTransformListener(WeakScreenTransformListener.this);
            }
        }

        private ScreenTransformListener getListener() {
            return listenerRef.get();
        }

        @Override
        public final String toString() {
            ScreenTransformListener listener;
            if ((listener = getListener()) != null) {
                return "Weak[" + listener + "]";
            }
            else {
                // Once the listener is collected, falls back to Object's default text.
                return super.toString();
            }
        }
    }
}
