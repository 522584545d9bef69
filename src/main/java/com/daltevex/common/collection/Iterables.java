package com.daltevex.common.collection;

/**
 * Factory methods for iterables.
 */
public final class Iterables {

    private Iterables() {
    }

    /**
     * Returns an iterable over the elements of the array, in array order.
     */
    public static <E> Iterable<E> forArray(E[] array) {
        // A fixed-size view backed by the array; writes to the array show through.
        return java.util.Arrays.asList(array);
    }
}
