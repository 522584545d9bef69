package com.daltevex.common.properties;

/**
 * Tells of a property change, with the value before and after it.
 */
public class PropertyEvent<T> {

    /**
     * Either value may be null; the event itself does not check that they differ.
     */
    private final T oldValue;
    private final T newValue;

    public PropertyEvent(T oldValue, T newValue) {
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public T getOldValue() {
        return oldValue;
    }

    public T getNewValue() {
        return newValue;
    }
}
