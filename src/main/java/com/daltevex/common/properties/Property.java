package com.daltevex.common.properties;

/**
 * A value that can be observed.
 *
 * @param <T> the type of the value
 */
public interface Property<T> {

    /**
     * May be null; SimpleMutableProperty holds whatever value it was given.
     */
    T getValue();

    void addPropertyListener(PropertyListener<T> listener);

    void removePropertyListener(PropertyListener<T> listener);
}
