/*
 * Keeps the filtered-out objects in a hash set and tells registered listeners, synchronously on
 * the caller's thread, after every call that actually changed that set. Listeners are stored in
 * one list; weak registrations are stored as wrappers that forward events while their listener is
 * still reachable and take themselves out of the list once it is not. The list object also serves
 * as the lock for registering and for that self-removal, while notification walks the list without
 * taking it.
 */
package com.daltevex.filter;

import com.daltevex.common.collection.Lists;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A filter holding the objects filtered out; a change that filters nothing in or out tells
 * nobody.
 */
public class SimpleIndexFilter<O> implements MutableIndexFilter<O> {

    /**
     * Membership goes by equals and hashCode, so isFiltered accepts any type and answers from this
     * lookup.
     */
    private final Set<O> filtered = new HashSet<O>();
    /**
     * Each registration adds one entry, so a listener added twice is called twice per change.
     */
    private final List<FilterListener<O>> listeners = Lists.copyOnWriteArrayList();

    @Override
    public boolean isFiltered(Object object) {
        return filtered.contains(object);
    }

    @Override
    public int getFilteredCount() {
        return filtered.size();
    }

    @Override
    public boolean isActive() {
        return !filtered.isEmpty();
    }

    @Override
    public void setFiltered(O object, boolean filtered) {
        // Set add is true only for a new member and remove only for a present one, so calling
        // setFiltered(x, true) twice notifies once.
        if (filtered ? this.filtered.add(object) : this.filtered.remove(object)) {
            notifyFilterChanged();
        }
    }

    @Override
    public void clearFilter() {
        // Clearing an already empty filter sends no event.
        if (!filtered.isEmpty()) {
            filtered.clear();
            notifyFilterChanged();
        }
    }

    @Override
    public void addFilterListener(FilterListener<O> listener) {
        // Locks the same list object the weak wrapper locks when removing itself.
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void addWeakFilterListener(FilterListener<O> listener) {
        synchronized (listeners) {
            // Only the wrapper is held strongly; it stays in the list until a notification finds
            // its listener collected.
            listeners.add(new WeakFilterListener(listener));
        }
    }

    /**
     * Iterates a snapshot, so a weak wrapper removing itself does not disturb the loop.
     */
    protected void notifyFilterChanged() {
        // One event instance is shared by every listener in this round.
        final FilterEvent<O> event = new FilterEvent<O>();
        for (FilterListener<O> listener : listeners) {
            listener.filterChanged(event);
        }
    }

    /**
     * Not static, so it can reach the enclosing filter's listener list to remove itself.
     */
    private final class WeakFilterListener implements FilterListener<O> {
        private final WeakReference<FilterListener<O>> listenerRef;

        WeakFilterListener(FilterListener<O> listener) {
            this.listenerRef = new WeakReference<FilterListener<O>>(listener);
        }

        @Override
        public void filterChanged(FilterEvent<O> event) {
            // Reading the referent once into a strong local keeps it from being collected between
            // the check and the call.
            final FilterListener<O> listener = listenerRef.get();
            if (listener != null) {
                listener.filterChanged(event);
            } else {
                // The referent was collected: the wrapper removes itself on the first
                // notification after that.
                synchronized (listeners) {
                    // The wrapper does not override equals, so this removes exactly this wrapper.
                    listeners.remove(this);
                }
            }
        }
    }
}
