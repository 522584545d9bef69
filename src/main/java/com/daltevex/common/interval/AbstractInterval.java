package com.daltevex.common.interval;

import com.daltevex.common.collection.Lists;

import java.util.List;

/**
 * Keeps the listeners of an interval; the end is derived from the start and the extent.
 */
public abstract class AbstractInterval implements Interval {

    private final List<IntervalListener> listeners = Lists.copyOnWriteArrayList();

    @Override
    public double getEnd() {
        // Derived, so subclasses keep only a start and an extent; start 5 with extent -2 ends at
        // 3.
        return getStart() + getExtent();
    }

    @Override
    public void addIntervalListener(IntervalListener listener) {
        // Duplicates are allowed: a listener added twice hears each change twice, and remove drops
        // one of them.
        listeners.add(listener);
    }

    @Override
    public void removeIntervalListener(IntervalListener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners run in registration order, over a snapshot of the list.
     */
    protected void notifyIntervalChanged(IntervalEvent event) {
        // Walks a snapshot, so a listener may remove itself while it is being notified.
        for (IntervalListener listener : listeners) {
            listener.intervalChanged(event);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + getStart() + ", " + getEnd() + "]";
    }
}
