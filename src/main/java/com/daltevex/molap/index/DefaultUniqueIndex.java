/*
 * Maps each key to its array position, and back through a hash map that is filled once in the
 * constructor.
 */
package com.daltevex.molap.index;

import java.util.HashMap;
import java.util.Map;

/**
 * An index of the given keys, each at its position in the array.
 */
public class DefaultUniqueIndex<K> implements UniqueIndex<K> {

    private final K[] keys;
    private final Map<K, Integer> addresses = new HashMap<K, Integer>();

    public DefaultUniqueIndex(K[] keys) {
        this.keys = keys;
        // A key that appears twice keeps its last position, since put replaces the earlier one.
        for (int i = 0; i < keys.length; i++) {
            addresses.put(keys[i], i);
        }
    }

    @Override
    public int getAddress(K key) {
        final Integer address = addresses.get(key);
        return address != null ? address : -1;
    }

    @Override
    public K getKey(int address) {
        // An address outside 0..size()-1 throws ArrayIndexOutOfBoundsException.
        return keys[address];
    }

    @Override
    public int size() {
        return keys.length;
    }
}
