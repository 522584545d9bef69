package com.daltevex.common.properties;

/**
 * A property whose value can be set; its listeners hear each change.
 *
 * @param <T> the type of the value
 */
public interface MutableProperty<T> extends Property<T> {

    /**
     * The implementations here notify only when the value actually changes.
     */
    void setValue(T value);
}
