package com.daltevex.molap.index;

/**
 * Distinct keys, each at its own address 0..{@link #size()}-1.
 *
 * @param <K> the type of the keys
 */
public interface UniqueIndex<K> {

    /**
     * @return the address of the key, or -1 when the index does not hold it
     */
    int getAddress(K key);

    /**
     * The inverse of getAddress for addresses 0..size()-1.
     */
    K getKey(int address);

    int size();
}
