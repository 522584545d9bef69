package com.daltevex.common.properties;

/**
 * A set of properties, each held under a key.
 *
 * @param <K> the type of the keys
 */
public interface Properties<K> {

    /**
     * Returns the property held under the key, or null if there is none.
     */
    <T> Property<T> getProperty(K key);
}
