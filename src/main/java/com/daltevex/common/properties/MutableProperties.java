package com.daltevex.common.properties;

/**
 * A set of mutable properties to which properties can be added and in which they can be replaced.
 *
 * @param <K> the type of the keys
 */
public interface MutableProperties<K> extends Properties<K> {

    /**
     * Creates a property holding the value, keeps it under the key and returns it.
     */
    <T> MutableProperty<T> createProperty(K key, T value);

    /**
     * Narrows the return type so callers can set the value without a cast.
     */
    @Override
    <T> MutableProperty<T> getProperty(K key);

    /**
     * Keeps the given property under the key in place of the one held there.
     */
    <T> void replaceProperty(K key, MutableProperty<T> property);
}
