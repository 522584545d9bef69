/*
 * Stores properties in a map chosen by the subclass. createProperty wraps a value in a
 * SimpleMutableProperty and stores it, replacing whatever was under that key.
 */
package com.daltevex.common.properties;

import java.util.Map;

/**
 * Mutable properties kept in a map from key to property.
 */
public abstract class AbstractMutableProperties<K> implements MutableProperties<K> {

    private final Map<K, MutableProperty<?>> properties;

    protected AbstractMutableProperties(Map<K, MutableProperty<?>> properties) {
        // The map is kept as given, so its type decides key order and key equality.
        this.properties = properties;
    }

    @Override
    public <T> MutableProperty<T> createProperty(K key, T value) {
        MutableProperty<T> property = new SimpleMutableProperty<>(value);
        properties.put(key, property);
        return property;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> MutableProperty<T> getProperty(K key) {
        // This cast is unchecked, so the caller's T must match the stored property's type. A key
        // with no property gives null.
        return (MutableProperty<T>) properties.get(key);
    }

    @Override
    public <T> void replaceProperty(K key, MutableProperty<T> property) {
        properties.put(key, property);
    }
}
