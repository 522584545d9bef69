package com.daltevex.common.properties;

import com.daltevex.common.collection.Lists;

import java.util.List;

/**
 * Keeps the listeners of a mutable property; subclasses hold the value and call
 * {@link #notifyPropertyChanged(PropertyEvent)} when it changes.
 */
public abstract class AbstractMutableProperty<T> implements MutableProperty<T> {

    private final List<PropertyListener<T>> listeners = Lists.copyOnWriteArrayList();

    @Override
    public void addPropertyListener(PropertyListener<T> listener) {
        listeners.add(listener);
    }

    @Override
    public void removePropertyListener(PropertyListener<T> listener) {
        // Removes the first equal registration; a listener added twice hears each event twice
        // until removed twice.
        listeners.remove(listener);
    }

    /**
     * Listeners run in registration order, over a snapshot of the list.
     */
    protected void notifyPropertyChanged(PropertyEvent<T> event) {
        for (PropertyListener<T> listener : listeners) {
            // A listener that throws ends the loop, and the listeners after it miss the event.
            listener.propertyChanged(event);
        }
    }
}
